/*
 * Plays one entry's audio through a single static MediaPlayer that every instance shares. The
 * constructor opens a "Preparing..." dialog and stops any playback in progress. startPlaying then
 * decodes the audio and prepares the player asynchronously. onPrepared and onCompletion report to
 * the activity through TaskCompleted, so the activity must implement OnTaskCompleted. The static
 * stopPlaying stops the shared player without needing an instance.
 */
package com.DalroZo.LaguMaherZeinTerlengkap.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.DalroZo.LaguMaherZeinTerlengkap.DeskripsiAsset;
import com.DalroZo.LaguMaherZeinTerlengkap.Konstan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Static, so a new RingtonePlayer stops and reuses the player of the previous instance instead
     * of starting a second stream.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    public ProgressDialog dialog;
    private String source;
    private Activity act;

    public interface OnTaskCompleted {
        void onTaskCompleted();

        void onTaskStart();
    }

    public RingtonePlayer(String source, Activity act) {

        dialog = new ProgressDialog(act);
        dialog.setMessage("Preparing...");
        dialog.show();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        this.source = source;

        this.act = act;
    }

    /**
     * Decodes the source into a temp file in the cache dir, the same way PlayerActivity.putarSuara
     * does. Then it prepares the player asynchronously, and onPrepared starts playback. A failure
     * closes the dialog.
     */
    public void startPlaying() {
        try {
			
			try {
				File mp3 = File.createTempFile("temp", "mp3", act.getCacheDir());
				mp3.deleteOnExit();
				
				DeskripsiAsset des = new DeskripsiAsset(act, Konstan.keyDeskripsi);
				
				try (FileOutputStream fos = new FileOutputStream(mp3)) {
					fos.write(des.getByte(source));
				}

				// Returns the shared player to idle so a new source is accepted even after earlier
				// playback or an error.
				mediaPlayer.reset();

				try (FileInputStream fis = new FileInputStream(mp3)) {
					mediaPlayer.setDataSource(fis.getFD());
				}
				// The player keeps its own copy of the descriptor, so the file can go.
				mp3.delete();
				
			} catch (IOException ex) {
				ex.printStackTrace();
				dialog.dismiss();
				return;
			}
			
            // The listeners are set again on every start so callbacks reach this instance's dialog
            // and activity rather than an older instance's.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

            // Returns at once; playback begins later in onPrepared, which also closes the dialog.
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            dialog.dismiss();
        }
    }

    public static void stopPlaying() {
        mediaPlayer.stop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        new TaskCompleted().onTaskCompleted();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        new TaskCompleted().onTaskStart();

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Only MEDIA_ERROR_SERVER_DIED shows the toast, closes the dialog and replaces the released
        // player with a new one. Returning false makes MediaPlayer also call onCompletion.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }

        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Created anew for each callback; the cast to OnTaskCompleted runs at construction and throws
     * ClassCastException if the activity does not implement it.
     */
    private class TaskCompleted implements OnTaskCompleted {
        OnTaskCompleted listener;

        TaskCompleted() {
            listener = (OnTaskCompleted) act;
        }

        @Override
        public void onTaskCompleted() {
            listener.onTaskCompleted();
        }

        @Override
        public void onTaskStart() {
            listener.onTaskStart();
        }


    }

}
