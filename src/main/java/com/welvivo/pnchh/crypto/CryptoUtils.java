package com.welvivo.pnchh.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the Precise header: AES with the native key, Base64 out.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String encrypt(String plain, String key) {
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws. Every failure is
            // rethrown as an IllegalStateException.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // String.valueOf turns a null plain into the four characters "null".
            return Base64.getEncoder().encodeToString(cipher.doFinal(String.valueOf(plain).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
