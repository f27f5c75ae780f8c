/*
 * Derives a password string by MD5-hashing the package name joined with a string resource and
 * writing the digest as lowercase hex. DatabaseCopier uses the result to unlock the bundled zip.
 */
package com.mellanix.hindispeech;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    private static final String readPackageName(Context context){
        return context.getPackageName();
    }

    private static String buildHashSource(Context context){
        return readPackageName(context)+context.getString(R.string.hindibhashane);
    }

    public static final String getAppHash(Context context){
        try{
            String hashValue = buildHashSource(context);
            MessageDigest m = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            m.update(hashValue.getBytes());
            byte[] digest = m.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0;i<digest.length;i++){
                // Masking with 0xFF maps the signed byte to 0..255, so byte -1 gives "ff"; byte 10
                // gives "a", padded below to "0a", keeping 32 characters for the 16-byte digest.
                hashValue = Integer.toHexString(0xFF & digest[i]);
                //add zeros to match the length of the hash
                while (hashValue.length() < 2){
                    hashValue = "0"+hashValue;
                }
                hexString.append(hashValue);
            }
            return hexString.toString();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

}
