/*
 * Robolectric tests for the player screen: opening it from a list row, play/pause, seeking by
 * drag, the time labels, the end of a song, prev/next across Konstan.LIST_KONTEN, and Up. setUp
 * makes every MediaPlayer report a 125,000 ms duration and captures the newest one in player. open
 * builds a PlayerActivity from an intent whose "posisi" extra picks the song. Each prev/next click
 * finishes the current activity and starts another, so a test continues by opening the intent that
 * was started.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * 125,000 ms is 2 minutes 5 seconds, shown as "02:05", and it is also the seek bar's maximum.
     */
    private static final int DURATION = 125_000;
    private MediaPlayer player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player = created;
        });
    }

    private PlayerActivity open(Intent intent) {
        // setup() runs the lifecycle through create, start and resume, so playback and listeners
        // are in place when this returns.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private PlayerActivity open(int posisi) {
        return open(new Intent().putExtra("posisi", posisi));
    }

    private static int icon(PlayerActivity activity) {
        ImageView button = activity.findViewById(R.id.btnPlayPause);
        // getCreatedFromResId gives the drawable resource the button image was set from, so it can
        // be compared with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(PlayerActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void rowOpensThePlayerWithTitleLyricsAndAudio() throws Exception {
        // Goes through the real list: the click on row 6 starts an intent, and opening exactly
        // that intent gives the player the extras the list sets.
        ActivityUtama list = Start.launch();
        ListView rows = list.findViewById(R.id.main_grid_view);
        rows.getAdapter().getView(6, null, rows).findViewById(R.id.RelativeLayout1).performClick();
        PlayerActivity activity = open(shadowOf(list).getNextStartedActivity());

        assertEquals("Maher Zain-Awaken", activity.getSupportActionBar().getTitle());
        assertEquals("Maher Zain-Awaken\nPlaceholder lyrics: this line stands in for the words of the song.",
                text(activity, R.id.txtLirik));
        // Playback starts on open, the button shows pause, and the seek bar's maximum equals the
        // duration.
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.i_pause, icon(activity));
        assertEquals(DURATION, activity.<SeekBar>findViewById(R.id.seekbarPlayer).getMax());
    }

    @Test
    public void playPauseTogglesPlaybackAndIcon() {
        PlayerActivity activity = open(0);
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.i_play, icon(activity));
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.i_pause, icon(activity));
    }

    @Test
    public void seekBarDragPausesSeeksAndPlays() {
        PlayerActivity activity = open(0);
        SeekBar seekBar = activity.findViewById(R.id.seekbarPlayer);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Starting a drag pauses playback. Stopping it after a user change to 60,000 seeks there
        // and plays again once queued main-thread work runs.
        drag.onStartTrackingTouch(seekBar);
        assertFalse(player.isPlaying());
        drag.onProgressChanged(seekBar, 60_000, true);
        drag.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(60_000, player.getCurrentPosition());
        assertTrue(player.isPlaying());
    }

    @Test
    public void labelsShowTimeEverySecondAndEndResets() {
        PlayerActivity activity = open(0);
        // After 2,500 ms the current label shows whole seconds, 00:02.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("00:02", text(activity, R.id.txtCurrent));
        assertEquals("02:05", text(activity, R.id.txtMax));

        // Idling a full duration more runs past the end: completion stops playback, restores the
        // play icon and resets the seek bar to 0.
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.i_play, icon(activity));
        assertEquals(0, activity.<SeekBar>findViewById(R.id.seekbarPlayer).getProgress());
    }

    @Test
    public void prevAndNextWalkThePlaylistAndStopAtItsEnds() {
        PlayerActivity activity = open(0);
        // At position 0, prev only shows a toast and the activity stays open.
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals("Sudah berada di ujung playlist!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        int last = Konstan.LIST_KONTEN.length - 1;
        // Each next finishes the activity and starts position i, which the loop opens to check its
        // title and playback.
        for (int i = 1; i <= last; i++) {
            activity.findViewById(R.id.btnNext).performClick();
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(i, next.getIntExtra("posisi", -1));
            activity = open(next);
            assertEquals(Konstan.LIST_KONTEN[i].getJudul(), activity.getSupportActionBar().getTitle());
            assertTrue(player.isPlaying());
        }
        // Cleared so the assertion sees only the toast from the last next.
        ShadowToast.reset();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Sudah berada di ujung playlist!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnPrev).performClick();
        Intent prev = shadowOf(activity).getNextStartedActivity();
        assertEquals(last - 1, prev.getIntExtra("posisi", -1));
        // A prev step also carries this fixed "kode" extra.
        assertEquals("serahdah", prev.getStringExtra("kode"));
    }

    @Test
    public void upPausesClosesAndReleasesThePlayer() {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity activity = controller.get();
        // Up pauses, finishes and starts no other activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(player.isPlaying());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Driving the lifecycle to destroy and idling leaves the player in END, the state after
        // release.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
