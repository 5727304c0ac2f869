package com.cynemex.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts with the server's RSA public key (RSA/ECB/PKCS1Padding), so that only the server can
 * read what is sent, such as the login phone number.
 */
public class RsaUtil {

    /** The server's public key, X.509 DER in base64. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD0T2fM1KeaWY/1aEE2ScHjo5oaOIpDccJuZ8ScCRhH1yvHiTZihlQi0XHzPO7wz1Zrg+OUmOJg+9/j+NotDHj/1/G5EYZL0NVr1/F6HY4YiZIGk4ILHKaDk73AwTvarc4ruj2LhDS/0oFmGUKPuz11EzlU3q4oHyyEbA5V1iq7rQIDAQAB";

    public static byte[] encryptData(byte[] data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
