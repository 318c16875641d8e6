package com.DalroZo.LaguMaherZeinTerlengkap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host: Robolectric launches the activity that the manifest names as the
 * launcher, lets its loader finish and prints the titles that the list shows, in order.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches the manifest's launcher activity and waits until its "Loading..." dialog closes. */
    static ActivityUtama launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (ActivityUtama) activity;
    }

    static String title(ListView list, int position) {
        TextView title = list.getAdapter().getView(position, null, list).findViewById(R.id.txt_grid_item1);
        return title.getText().toString();
    }

    @Test
    public void start() throws Exception {
        ListView list = launch().findViewById(R.id.main_grid_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(title(list, i));
        }
    }
}
