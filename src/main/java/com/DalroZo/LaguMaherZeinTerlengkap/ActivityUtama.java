/*
 * Shows a list of ringtones, plays the one tapped and assigns a chosen sound to a contact.
 * onCreate builds the layout, starts an AdMob banner that is swapped for a StartApp banner if
 * loading fails, wires up the list and the stop button, then starts LoadRingtonThread with this
 * activity as its listener. Items arrive through onResultLoad into ringtons, the same list the
 * adapter was built on, so positions in onItemClick map onto the same entries. The onTaskStart and
 * onTaskCompleted callbacks of the listener handed to each RingtonePlayer show and hide the stop
 * button. onActivityResult writes SettingDialog.filePath as the custom ringtone of the picked
 * contact.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.DalroZo.LaguMaherZeinTerlengkap.helper.ListAdapter;
import com.DalroZo.LaguMaherZeinTerlengkap.helper.LoadRingtonThread;
import com.DalroZo.LaguMaherZeinTerlengkap.helper.ResultLoadListner;
import com.DalroZo.LaguMaherZeinTerlengkap.helper.RingtoneDetails;
import com.DalroZo.LaguMaherZeinTerlengkap.helper.RingtonePlayer;
import com.DalroZo.LaguMaherZeinTerlengkap.helper.SettingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtama extends AppCompatActivity
        implements ResultLoadListner, AdapterView.OnItemClickListener,
        RingtonePlayer.OnTaskCompleted, View.OnClickListener {

    public List<RingtoneDetails> ringtons;
    /**
     * Final alias of the activity itself, usable wherever a Context is needed, including from
     * inner classes.
     */
    final Context context = this;
    private ListAdapter adapter;
    private ImageView stop;
    /**
     * Built once in onCreate and passed to the AdMob view's loadAd.
     */
    private AdRequest requestIklan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.utama_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before listView.setAdapter below; until this call adapter is null.
        initialiseVariables();

        // memulai iklan admob
        requestIklan = new AdRequest.Builder().build();
        final LinearLayout banner = findViewById(R.id.banner_smart);
        final AdView iklanAdmob = new AdView(this);
        iklanAdmob.setAdSize(AdSize.SMART_BANNER);
        iklanAdmob.setAdUnitId(getResources().getString(R.string.banner));
        iklanAdmob.loadAd(requestIklan);

        // listener iklan admob, jika gagal admob akan tampil iklan startapp
        iklanAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                banner.removeAllViews();
                banner.addView(new Banner(getApplicationContext()));
                super.onAdFailedToLoad(errorCode);

            }

            @Override
            public void onAdLoaded() {
                banner.removeAllViews();
                banner.addView(iklanAdmob);
                super.onAdLoaded();
            }
        });
        ListView listView = findViewById(R.id.main_grid_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        stop = findViewById(R.id.stop);
        stop.setOnClickListener(this);
        // Started last, after the list has its adapter and click listener, so items handed back
        // through onResultLoad land in a list that is already on screen.
        new LoadRingtonThread(this).execute("");
    }

    public void initialiseVariables() {
        // Each instance has its own list, which its own loader fills, so a loader of an earlier
        // instance (as before a rotation) adds nothing to this one.
        ringtons = new ArrayList<RingtoneDetails>();
        adapter = new ListAdapter(this, ringtons);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Stopping goes through a static method, so it acts on whatever RingtonePlayer is playing
        // rather than on an instance this activity holds.
        RingtonePlayer.stopPlaying();
        stop.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        // The position indexes straight into this screen's list. This relies on the list and the
        // adapter holding the same items in the same order.
        new RingtonePlayer(ringtons.get(position).getRingtoneid(), this)
                .startPlaying();

    }

    @Override
    public void onResultLoad(RingtoneDetails... values) {

        // Refreshes the adapter after every added item; a call with no values changes nothing.
        for (RingtoneDetails value : values) {
            ringtons.add(value);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9000 with RESULT_OK is handled; cancelled picks and other codes fall
        // through untouched.
        if (requestCode == 9000 && resultCode == RESULT_OK) {
            Cursor cur = null;
            try {
                Uri contactData = data.getData();
                // For a URI ending in /42 this gives "42", which is later stored as
                // RAW_CONTACT_ID.
                String id = contactData.getLastPathSegment();
                String[] projection = {
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER};

                cur = getContentResolver().query(contactData, projection,
                        null, null, null);

                // If the query finds no row, moveToFirst returns false and the getString calls
                // throw; a null cursor throws here. The catch turns either case into a toast.
                cur.moveToFirst();
                String contactId = cur
                        .getString(cur
                                .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String contactName = cur
                        .getString(cur
                                .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                // The update targets the contact row built from the queried _ID rather than the
                // URI the picker returned.
                Uri uri = Uri
                        .withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                                contactId);

                // Closed before the update, so the cursor is not held during the write; the catch
                // closes it again only if an exception is thrown.
                cur.close();
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
                values.put(ContactsContract.PhoneLookup.CUSTOM_RINGTONE, SettingDialog.filePath);
                getContentResolver().update(uri, values, null, null);

                Toast.makeText(this,
                        "Ringtone assigned to: " + contactName,
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any failure, from a null intent to a rejected update, ends here. Its message is
                // shown as a long toast and nothing is retried.
                if (cur != null) cur.close();
                Toast.makeText(this, e.getMessage(),
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTaskCompleted() {
        stop.setVisibility(View.GONE);
    }

    @Override
    public void onTaskStart() {
        stop.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; routing it to onBackPressed makes
        // it act like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
