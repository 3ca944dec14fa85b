/*
 * Reads encrypted text files bundled in the app's assets and returns them decrypted. Each public
 * entry point picks an asset name and a key built from a Constants field plus a string resource,
 * and hands them to a reader that loads the whole asset, then calls decrypt, which runs AES in CBC
 * mode with PKCS5 padding and decodes the result as US-ASCII. Every failure path, including a
 * missing asset, a key of the wrong length or a failed decryption, is logged or swallowed and
 * yields an empty string, so callers cannot tell a failure apart from an empty file.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.content.Context;
import android.util.Log;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {

    public static String getData(Context ctx) {
        // The asset is provider.txt; the key is only usable if the concatenated string comes to
        // exactly 16 ASCII bytes, otherwise decrypt returns "".
        return readSttContent(ctx, "provider", Constants.subjectD + ctx.getResources().getString(R.string.image));
    }
    /**
     * Public variant where the caller supplies both the key and the asset name; ".txt" is appended
     * to fileName.
     */
    public static String getData(Context context,String key,String fileName){

        byte[] buffer = null;
        try {
            // The whole asset is loaded into one buffer sized by available() and handed to decrypt
            // as a single ciphertext.
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(key,buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        // Reached after an IOException such as a missing asset, or any other exception from
        // decrypt such as a padding failure when the key does not match the data.
        return "";

    }

    /**
     * Derives its key from the Constants field plus the app_name string resource rather than
     * taking one from the caller.
     */
    private static String readSttContent(Context context, String fileName) {
        byte[] buffer = null;
        String key = Constants.subjectD+context.getResources().getString(R.string.app_name);
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(key,buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return "";
    }

    /**
     * Shared by getData(Context) and getOData: same read-and-decrypt path as the public getData,
     * with the key passed in.
     */
    private static String readSttContent(Context context, String fileName,String key) {
        byte[] buffer = null;
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            return decrypt(key,buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return "";
    }

    private static String decrypt(String key, byte[] rawData) throws GeneralSecurityException {

        // Each character becomes one byte in US-ASCII (unmappable ones become '?'), so a
        // 16-character ASCII key gives the 16 bytes required below.
        final byte[] keyBytes = key.getBytes(Charset.forName("US-ASCII"));

        // Only 128-bit keys are accepted.
        if ( keyBytes.length != 16) {
            return "";
        }

        // A 16-byte key selects AES-128.
        final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // The IV is 16 zero bytes, so the asset must have been encrypted with the same IV for its
        // first block to decrypt correctly.
        final byte[] zeros = new byte[16];
        final IvParameterSpec ivSpec = new IvParameterSpec(zeros);

        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

        // doFinal removes the PKCS5 padding; a wrong key or corrupt data usually fails the padding
        // check and throws, which callers turn into "".
        byte[] decrypted = cipher.doFinal(rawData);

        // Decoding as US-ASCII means any decrypted byte above 127 comes back as a replacement
        // character, so the plaintext must be pure ASCII to survive unchanged.
        return new String(decrypted, Charset.forName("US-ASCII"));
    }

    public static String getOData(Context ctx) {
        // Reads oprovider.txt with a key built from a different Constants field plus the about_key
        // string resource; the same 16-byte rule applies.
        return readSttContent(ctx, "oprovider", Constants.subjectO + ctx.getResources().getString(R.string.about_key));
    }
}
