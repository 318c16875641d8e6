/*
 * Shows one entry of Konstan.LIST_KONTEN: its lyrics text read from assets and its decoded audio,
 * played in a MediaPlayer with a seek bar and elapsed and total time labels. The entry index
 * arrives as the "posisi" extra. Prev and next do not reload in place: they start a fresh
 * PlayerActivity with the neighbouring index and finish this one, whose onDestroy then releases
 * the player. The shared counter Konstan.hitungAds, raised on every onCreate, decides when an
 * interstitial is loaded. Leaving the screen shows that interstitial if it is loaded and holds the
 * navigation until it closes. The time labels are refreshed by a Handler runnable that reposts
 * itself each second while playing.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayerActivity extends AppCompatActivity {  
    private TextView txtLirik, txtCurrent, txtMax;
    private ImageView btnPrev, btnNext, btnPlayPause;
    /**
     * Index into Konstan.LIST_KONTEN for the entry on screen; prev and next pass it on, changed by
     * one, to the next PlayerActivity.
     */
    private int posisi;
    /**
     * Created with the activity and released in onDestroy, so one screen owns one player.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private SeekBar seekBar;
    /**
     * Runs the progress ticks on the main thread; onDestroy clears its queue.
     */
    private final Handler handler = new Handler();
    Runnable progressUpdate;
    /**
     * Created on every onCreate but loaded only when the counter reaches its threshold, so
     * isLoaded is false on other screens.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Prev passes "kode", giving the right-side transition; rows opened from the list and from
		// next carry no "kode" and get the plain fade.
		if(getIntent().getStringExtra("kode") == null) 
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		else 
				overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_right);
		
        setContentView(R.layout.activity_player);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to 0 and is used directly as an array index, so the caller must pass a value in
        // 0..LIST_KONTEN.length-1.
        posisi = getIntent().getIntExtra("posisi", 0);

        txtLirik = findViewById(R.id.txtLirik);
        // Reads the file under assets/lirik named by the entry's lyric name.
        txtLirik.setText(loadAssetTextAsString(PlayerActivity.this, Konstan.LIST_KONTEN[posisi].getLirik()));
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        txtCurrent = findViewById(R.id.txtCurrent);
        txtMax = findViewById(R.id.txtMax);
		
		// Rewinds to the start and shows the play icon when a track ends. seekBar is assigned just
		// below, and that happens before any completion can fire.
		mediaPlayer.setOnCompletionListener(mp -> {
			mp.pause();
			mp.seekTo(0);
			btnPlayPause.setImageResource(R.drawable.i_play);
			seekBar.setProgress(0);
		});
		
        seekBar = findViewById(R.id.seekbarPlayer);
        getSupportActionBar().setTitle(Konstan.LIST_KONTEN[posisi].getJudul());

        btnNext.setOnClickListener(v -> next());

        btnPrev.setOnClickListener(v -> prev());

        btnPlayPause.setOnClickListener(v -> playPause());

        // Must run before the updater: startPlayProgressUpdater schedules ticks only if the player
        // is already playing.
        putarSuara(Konstan.LIST_KONTEN[posisi].getAudio());

        startPlayProgressUpdater();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The updater's own setProgress also calls this method, with fromUser false.
                // Seeking only on user drags keeps the player from seeking to its own position
                // every second.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during a drag lets the next tick end the update chain, and play() on
                // release starts it again.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                play();
            }
        });

        // Holds the AdMob banner once it loads; if loading fails, a StartApp Banner takes its
        // place.
        final LinearLayout wadahAds = findViewById(R.id.adsPlayerKecil);
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(PlayerActivity.this);
        adView.setAdUnitId(getString(R.string.banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                wadahAds.removeAllViews();
                wadahAds.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                wadahAds.removeAllViews();
                wadahAds.addView(new Banner(PlayerActivity.this));
            }
        });
		
        // AdMob Interstitial
        interstitialAd = new InterstitialAd(PlayerActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
		
        // Example: if tampil_interstitial_tiap_slide is 3, the openings count 1, 2, 3. The third
        // opening resets the counter to 0 and loads an interstitial for that screen.
        Konstan.hitungAds = Konstan.hitungAds+1;
		
        // The string resource must parse as an int, or Integer.parseInt throws
        // NumberFormatException during onCreate.
        if(Konstan.hitungAds >= Integer.parseInt(getString(R.string.tampil_interstitial_tiap_slide))) {
				Konstan.hitungAds = 0;
				interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		}
    }
	
    /**
     * Joins the asset's lines with '\n' and adds no newline at the end: lines "a" and "b" give
     * "a\nb". Returns null if the asset cannot be opened or read.
     */
    private String loadAssetTextAsString(Context context, String nama) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open("lirik/"+nama);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            // Puts a separator only before the second and later lines, so there is none before the
            // first line or after the last.
            boolean isFirst = true;
            while ( (str = in.readLine()) != null ) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            Log.e("SANDI", "Error opening asset " + nama);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("SANDI", "Error closing asset " + nama);
                }
            }
        }
        // Reached only after an IOException was logged.
        return null;
    }

    /**
     * At index 0 it only shows a toast. Otherwise it pauses playback and opens the previous entry
     * as a new activity. When an interstitial is loaded, the new activity opens only after the ad
     * closes.
     */
    private void prev() {
        if (posisi != 0) {
            mediaPlayer.pause();
            posisi = posisi - 1;
			
			// The listener is set just before show, so the navigation runs from onAdClosed instead
			// of at once.
			if(interstitialAd.isLoaded()) {
				 interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdClosed() {
							  super.onAdClosed();
							  Intent intent = new Intent(PlayerActivity.this, PlayerActivity.class);
							  intent.putExtra("posisi", posisi);
							  intent.putExtra("kode", "serahdah");
							  startActivity(intent);
							  finish();
						}
				  });
				  interstitialAd.show();
			} else {
				Intent intent = new Intent(this, PlayerActivity.class);
				intent.putExtra("posisi", posisi);
				intent.putExtra("kode", "serahdah");
				startActivity(intent);
				finish();
				// The counter is 0 here only when this screen's onCreate reached the threshold but
				// the interstitial did not finish loading, so a StartApp ad is shown instead.
				if(Konstan.hitungAds==0) StartAppAd.showAd(getApplicationContext());
			}
        } else {
            Toast.makeText(PlayerActivity.this, "Sudah berada di ujung playlist!", Toast.LENGTH_SHORT).show();
        }
    }


    private void next() {
        // The mirror of prev, bounded by the last index; it passes no "kode", so the next screen
        // uses the plain fade.
        if (posisi != Konstan.LIST_KONTEN.length-1) {
            mediaPlayer.pause();
            posisi = posisi + 1;
			
			if(interstitialAd.isLoaded()) {
				 interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdClosed() {
							  super.onAdClosed();
							  Intent intent = new Intent(PlayerActivity.this, PlayerActivity.class);
							  intent.putExtra("posisi", posisi);
							  startActivity(intent);
							  finish();
						}
				  });
				  interstitialAd.show();
			} else {
				Intent intent = new Intent(this, PlayerActivity.class);
				intent.putExtra("posisi", posisi);
				startActivity(intent);
				finish();
				if(Konstan.hitungAds==0) StartAppAd.showAd(getApplicationContext());
			}
        } else {
            Toast.makeText(PlayerActivity.this, "Sudah berada di ujung playlist!", Toast.LENGTH_SHORT).show();
        }
    }

    private void playPause() {
        if (mediaPlayer.isPlaying())
            pause();
        else
            play();
    }

    private void play() {
        mediaPlayer.start();
        startPlayProgressUpdater();
        btnPlayPause.setImageResource(R.drawable.i_pause);
    }

    private void pause() {
        mediaPlayer.pause();
        btnPlayPause.setImageResource(R.drawable.i_play);
    }

    /**
     * Sets the bar to the current position in ms, which is the same unit as its max. While
     * playing, it posts a tick that refreshes both labels and calls this method again. Once the
     * player is not playing, no new tick is posted, so the chain stops until play() restarts it.
     */
    private void startPlayProgressUpdater() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if (mediaPlayer.isPlaying()) {
            progressUpdate = () -> {
                int totalSecondsMax = mediaPlayer.getDuration()/1000;
                // Minutes after dropping whole hours: 245000 ms gives 245 s, which is 4 min 5 s,
                // so "04:05". For 3725 s the text reads "02:05" because the hour is dropped.
                int minutesMax = totalSecondsMax % 3600 / 60;
                int secondsMax = totalSecondsMax % 60;

                String strMax = String.format("%02d:%02d", minutesMax, secondsMax);

                int totalSeconds = mediaPlayer.getCurrentPosition()/1000;
                int minutes = totalSeconds % 3600 / 60;
                int seconds = totalSeconds % 60;
                String strCur = String.format("%02d:%02d", minutes, seconds);

                txtMax.setText(strMax);

                txtCurrent.setText(strCur);
                startPlayProgressUpdater();
            };
            handler.postDelayed(progressUpdate, 1000);
        } else {
            mediaPlayer.pause();
        }
    }

    /**
     * Writes the bytes from DeskripsiAsset.getByte(url) to a temp file in the cache dir, then
     * plays that file, which is deleted once the player holds it. On an IOException the trace is
     * only printed and the player stays unprepared.
     */
    private void putarSuara(String url) {
        DeskripsiAsset des = new DeskripsiAsset(this, Konstan.keyDeskripsi);

        try {
            File mp3 = File.createTempFile("temp", "mp3", getCacheDir());
            mp3.deleteOnExit();
            try (FileOutputStream fos = new FileOutputStream(mp3)) {
                fos.write(des.getByte(url));
            }

            // Puts the player back in the idle state, the only state in which setDataSource is
            // accepted.
            mediaPlayer.reset();

            try (FileInputStream fis = new FileInputStream(mp3)) {
                mediaPlayer.setDataSource(fis.getFD());
            }
            mp3.delete();
            // prepare blocks until the source is ready, so getDuration on the next line returns
            // the real length.
            mediaPlayer.prepare();
            // The maximum is the duration in ms, matching getCurrentPosition and seekTo, so bar
            // progress maps straight to playback time.
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();
            btnPlayPause.setImageResource(R.drawable.i_pause);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
	
    @Override
    public void onBackPressed() {
        mediaPlayer.pause();
        posisi = posisi + 1;
        // Takes the same ad route as prev and next, but closing the interstitial only finishes the
        // screen.
        if(interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
                interstitialAd.show();
        } else {
		     	   finish();
				   if(Konstan.hitungAds==0) StartAppAd.showAd(getApplicationContext());
        }
    }
	
    // Every way out (back, up, prev, next) finishes this screen, so the player is released here.
    @Override
    protected void onDestroy() {
        // Drops pending ticks before release, so no tick calls the player after it is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow goes through onBackPressed and so through the same ad
            // handling.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
