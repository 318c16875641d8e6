/*
 * Loads an asset stored under audio/ and returns its bytes after AES decryption, using a key given
 * as Base64 text at construction. getByte does the whole job in one call and returns null when
 * reading or decryption fails.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DeskripsiAsset {

    private Context context;
    private String key = "";

    public DeskripsiAsset(Context context, String key){
        this.context = context;
        this.key = key;
    }

    /**
     * Synchronized, so calls on one instance run one at a time. The key is decoded again on each
     * call, and text that is not valid Base64 throws IllegalArgumentException, which the catch
     * below does not list.
     */
    public synchronized byte[] getByte(String file){
        byte[] rawkey = Base64.decode(key, Base64.DEFAULT);
        SecretKeySpec sKeySpec = new SecretKeySpec(rawkey, 0, rawkey.length, "AES");
        try{
            InputStream input = context.getAssets().open("audio/"+file);
            byte[] buff = new byte[input.available()];
            input.read(buff);
            input.close();
            // Cipher.getInstance("AES") leaves mode and padding to the provider default, so the
            // asset has to have been encrypted with that same default.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            return cipher.doFinal(buff);
        }
        catch(NoSuchAlgorithmException | IllegalBlockSizeException | InvalidKeyException | IOException | BadPaddingException | NoSuchPaddingException e){
            e.printStackTrace();
        }
        return null;
    }
}
