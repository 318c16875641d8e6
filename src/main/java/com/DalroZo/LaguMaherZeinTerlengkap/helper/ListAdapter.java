/*
 * Adapts a list of RingtoneDetails to rows of layout_ringtome_list_items, showing each title. A
 * row's list position is sent to PlayerActivity as its "posisi" index into Konstan.LIST_KONTEN.
 * The list must therefore keep that array's order, which is the order LoadRingtonThread builds.
 */
package com.DalroZo.LaguMaherZeinTerlengkap.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalroZo.LaguMaherZeinTerlengkap.PlayerActivity;
import com.DalroZo.LaguMaherZeinTerlengkap.R;

import java.util.List;

/**
 * Lists entries. Each row opens PlayerActivity at that row's position; a long press opens its
 * SettingDialog.
 */
public class ListAdapter extends BaseAdapter {
	
    private Activity mContext;
    private LayoutInflater inflater;
	private List<RingtoneDetails> ringtoneDetails;
	boolean admob=false;
	
	public ListAdapter(Activity c,List<RingtoneDetails> ringtoneDetails ) {
        mContext = c;
        inflater=LayoutInflater.from(mContext);
        this.ringtoneDetails=ringtoneDetails;
    }
    
    public int getCount() {
        return ringtoneDetails.size();
    }

    /*
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        return ringtoneDetails.get(position);
    }
    
    /*
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable if the list changes.
        return position;
    }

    /*
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */

    
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // A recycled row is reused and only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_ringtome_list_items,
                    parent, false);
        }
		
        LinearLayout rowLayout= convertView.findViewById(R.id.RelativeLayout1);
        TextView txtTitle = convertView.findViewById(R.id.txt_grid_item1);

		// Listeners are set on every bind, because a recycled row would otherwise keep the
		// position it was first bound to; each lambda captures this call's position.
		rowLayout.setOnClickListener(v -> {
				Intent in=new Intent(mContext,PlayerActivity.class);
				in.putExtra("posisi", position);
				mContext.startActivity(in);	
		});
		rowLayout.setOnLongClickListener(v -> {
				new SettingDialog(mContext, ringtoneDetails.get(position)).show();
				return true;
		});
					
		txtTitle.setText(ringtoneDetails.get(position).getTitle());
			
        return convertView;
    }
	
	
}
