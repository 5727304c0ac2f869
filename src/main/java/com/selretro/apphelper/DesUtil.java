/*
 * Converts strings to and from Base64-encoded DES ciphertext with the fixed DES_KEY. decrypt
 * Base64-decodes the input, decrypts it and builds a String from the result; any exception at any
 * step makes it return the input unchanged, so a caller such as AppHelper.getsWx_appid gets either
 * plaintext or its original string. encrypt runs the reverse path: UTF-8 bytes, DES encryption,
 * then Base64.
 */
package com.selretro.apphelper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesUtil {
    public static final String DES_KEY = ""; // DES加密的密钥

    // Des解密
    public static String decrypt(String msg) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            byte[] tag = Base64.decode(msg, Base64.DEFAULT);
            // Plain "DES" uses the provider's default mode and padding, so both methods must run
            // against matching providers to round-trip.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] retByte = cipher.doFinal(tag);
            // Uses the platform default charset, while encrypt encodes with explicit UTF-8.
            return new String(retByte);
        } catch (Exception e) {
        }
        // Reached only when a step above threw.
        return msg;
    }

    // Des加密
    private static String encrypt(String msg) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] retByte = cipher.doFinal(msg.getBytes("UTF-8"));
            return Base64.encodeToString(retByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
