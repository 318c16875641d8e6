/*
 * Robolectric tests that drive the song list activity after Start.launch. They cover the loaded
 * list, closing it with Up, previews on a shared MediaPlayer, and the long-press path that saves a
 * song to a file and assigns it as a contact's ringtone. setUp installs the media info provider
 * and the create listener before launching, so every MediaPlayer the activity builds is captured.
 * pickContactFor chains the long press, SettingDialog's positive button and the picker intent that
 * the shadow activity records. ContactCursor answers the content resolver's query for the picked
 * contact.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.DalroZo.LaguMaherZeinTerlengkap.helper.SettingDialog;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtamaTest {

    /**
     * Set by the create listener, so it always holds the most recently created MediaPlayer, not
     * necessarily the one in use at the start of a test.
     */
    private MediaPlayer player;
    private ActivityUtama activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 3000 ms duration and no preparation delay, so idling the
        // looper completes a preview's preparation, and 3 seconds of idle time play a preview to
        // its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            // With EMULATE, a call made in a wrong player state is handled as the emulated device
            // would handle it instead of throwing inside the test.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player = created;
        });
        // Launch only after both listeners are set, or the activity's first player would be
        // missed.
        activity = Start.launch();
        list = activity.findViewById(R.id.main_grid_view);
    }

    @Test
    public void listShowsEveryTitleInOrderAfterLoading() {
        // Start.launch has already waited for the loading dialog to close, so the latest dialog is
        // that one and must no longer be showing.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage());
        assertFalse(loading.isShowing());
        // One row per entry of Konstan.LIST_KONTEN, in the same order.
        assertEquals(Konstan.LIST_KONTEN.length, list.getAdapter().getCount());
        for (int i = 0; i < Konstan.LIST_KONTEN.length; i++) {
            assertEquals(Konstan.LIST_KONTEN[i].getJudul(), Start.title(list, i));
        }
        // AdMob fails offline, so StartApp's banner takes the slot.
        assertTrue(activity.<ViewGroup>findViewById(R.id.banner_smart).getChildAt(0) instanceof Banner);
    }

    @Test
    public void upClosesTheList() {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewShowsStopWhilePlaying() {
        View stop = activity.findViewById(R.id.stop);
        assertEquals(View.GONE, stop.getVisibility());

        // A row click shows "Preparing..." and starts preparing. The player is not yet playing
        // until the looper runs the prepared callback.
        list.performItemClick(null, 0, 0);
        ProgressDialog preparing = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Preparing...", shadowOf(preparing).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertFalse(preparing.isShowing());

        // Clicking another row stops the current preview first, which is why playback is off until
        // the next idle.
        list.performItemClick(null, 1, 1);
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        stop.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, stop.getVisibility());

        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stop.getVisibility());
        // Three seconds match the 3000 ms duration from setUp, so the preview completes and its
        // completion hides the stop button again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, stop.getVisibility());

        // A server-died error releases the shared player, which a device can't use again (the
        // shadow would), so the next preview must play on a new one.
        MediaPlayer released = player;
        shadowOf(released).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // A different instance here proves the create listener fired again, so the row click built
        // a new player instead of reusing the released one.
        assertNotSame(released, player);
        assertTrue(player.isPlaying());
    }

    /** Long press, the dialog's action, then the picker's result, as the user goes through them. */
    private ShadowActivity.IntentForResult pickContactFor(int position) {
        // getView builds a fresh row; the long-click handler sits on its RelativeLayout1 child,
        // not on the ListView item.
        View row = list.getAdapter().getView(position, null, list).findViewById(R.id.RelativeLayout1);
        assertTrue(row.performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the button posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void contactRingtoneIsSavedAndAssigned() throws Exception {
        ShadowActivity.IntentForResult pick = pickContactFor(4);
        // 9000 is the request code SettingDialog passes to startActivityForResult.
        assertEquals(9000, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        byte[] saved = Files.readAllBytes(new File(SettingDialog.filePath).toPath());
        // The file written from the asset starts with a RIFF header, whatever its .mp3 name.
        assertEquals("RIFF", new String(saved, 0, 4, "US-ASCII"));
        assertTrue(SettingDialog.filePath.startsWith(activity.getFilesDir().getPath()));

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Queries on this contact URI return a one-row cursor with id "7" and name "Ani".
        resolver.setCursor(contact, new ContactCursor("7", "Ani"));
        // Delivering the result runs the activity's onActivityResult, as the picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));

        // The first update targets the picked contact and stores the saved file's path as
        // CUSTOM_RINGTONE.
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        assertEquals(SettingDialog.filePath,
                update.getContentValues().getAsString(ContactsContract.PhoneLookup.CUSTOM_RINGTONE));
        // The toast uses the display name read from the cursor.
        assertEquals("Ringtone assigned to: Ani", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactPickWithoutDataToastsAndCancelDoesNothing() {
        ShadowActivity.IntentForResult pick = pickContactFor(0);
        // A cancelled pick shows no toast.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());

        // RESULT_OK without data produces a toast containing "null", writes no update and leaves
        // the activity open.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("null"));
        assertTrue(shadowOf(activity.getContentResolver()).getUpdateStatements().isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** The contacts provider's answer for one contact. */
    private static class ContactCursor extends BaseCursor {
        /**
         * The single row lives in a MatrixCursor; only the four overridden methods forward to it.
         */
        private final MatrixCursor row = new MatrixCursor(new String[]{
                ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});

        /**
         * The row is added here, and moveToFirst positions on it before the columns are read.
         */
        ContactCursor(String id, String name) {
            row.addRow(new Object[]{id, name});
        }

        @Override
        public boolean moveToFirst() {
            return row.moveToFirst();
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            return row.getColumnIndexOrThrow(column);
        }

        @Override
        public String getString(int column) {
            return row.getString(column);
        }

        @Override
        public void close() {
            row.close();
        }
    }
}
