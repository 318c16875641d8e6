/*
 * Builds one RingtoneDetails per Konstan.LIST_KONTEN entry on a background thread and gives them
 * to the creating activity one at a time. Each publishProgress delivers one item to
 * onProgressUpdate, which runs on the UI thread and passes it to onResultLoad. The constructor
 * opens a "Loading..." dialog, and onPostExecute closes it after every item has been sent.
 */
package com.DalroZo.LaguMaherZeinTerlengkap.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.DalroZo.LaguMaherZeinTerlengkap.Konstan;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

    private ResultLoadListner resultLoadListner;

    private ProgressDialog dialog;

    public LoadRingtonThread(Activity act) {
        // The activity must implement ResultLoadListner; otherwise this cast throws
        // ClassCastException.
        resultLoadListner = (ResultLoadListner) act;
        dialog = new ProgressDialog(act);
        dialog.setMessage("Loading...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {

        List<RingtoneDetails> ringtones = getRingtoneDetails();

        for (int i = 0; i < ringtones.size(); i++) {
            publishProgress(ringtones.get(i));
        }

        return null;
    }

    protected void onProgressUpdate(RingtoneDetails... result) {
        resultLoadListner.onResultLoad(result);
        super.onProgressUpdate(result);
    }

    protected void onPostExecute(Void result) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onPostExecute(result);
    }

    public List<RingtoneDetails> getRingtoneDetails() {

        List<RingtoneDetails> ringtones = new ArrayList<RingtoneDetails>();
		
        // Keeps the array's order, so list positions match LIST_KONTEN indices; ringtoneid takes
        // the audio name and title takes the judul.
        for(int i =0; i < Konstan.LIST_KONTEN.length; i++) {
            RingtoneDetails ringtone = new RingtoneDetails();
			ringtone.setRingtoneid(Konstan.LIST_KONTEN[i].getAudio());
            ringtone.setTitle(Konstan.LIST_KONTEN[i].getJudul());
            ringtones.add(ringtone);
			
        }

        return ringtones;
    }

}
