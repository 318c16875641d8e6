package com.DalroZo.LaguMaherZeinTerlengkap.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;

import com.DalroZo.LaguMaherZeinTerlengkap.DeskripsiAsset;
import com.DalroZo.LaguMaherZeinTerlengkap.Konstan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dialog for one song of the list. Its action saves the song's audio to a file in the app's own
 * storage and opens the contact picker; ActivityUtama.onActivityResult then sets that file as the
 * picked contact's ringtone.
 */
public class SettingDialog extends AlertDialog {

    /**
     * Path of the file that the action saved last.
     */
    public static String filePath;

    public SettingDialog(final Activity act, final RingtoneDetails ringtone) {
        super(act);
        setTitle(ringtone.getTitle());
        setButton(BUTTON_POSITIVE, "Set as contact ringtone", (dialog, which) -> {
            try {
                File file = new File(act.getFilesDir(), ringtone.getTitle() + ".mp3");
                DeskripsiAsset des = new DeskripsiAsset(act, Konstan.keyDeskripsi);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(des.getByte(ringtone.getRingtoneid()));
                }
                filePath = file.getAbsolutePath();

                act.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 9000);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
    }
}
