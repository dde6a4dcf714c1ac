/*
 * Offers two independent AES paths. The native encrypt and decrypt always pass the stored AES_KEY.
 * The hex-string methods take a caller-supplied hex key and delegate to AesHexCipher.
 */
package com.lorsatec.encrypt;

import android.content.Context;

/**
 * Used for data encrypting.
 */
public final class AESencryptor {
    private static final String TAG = AESencryptor.class.getSimpleName();

    static {
        // The native library loads when the class initializes, so a missing library makes the
        // first use of any method fail, including the pure-Java hex ones.
        System.loadLibrary("CollectLiftEncrypt");
    }

    private static String AES_KEY = "YOUR_AES_KEY";

    /**
     * Encrypt an String by AES algorithm.
     * 
     * @param input
     * @return the encrypted string.
     */

    public static String encrypt(Context context, String input) {
        return encrypt(context, AES_KEY, input);
    }

    private static native String encrypt(Context context, String key,
            String input);

    /**
     * Decrypt an encrypted String by AES algorithm.
     * 
     * @param encData
     *            Encrypted String.
     * @return The origin String.
     */
    public static String decrypt(Context context, String encData) {
        return decrypt(context, AES_KEY, encData);
    }

    private static native String decrypt(Context context, String key,
            String encData);

    public static String encryptHex(String key,
            String input) {
        // Any exception, such as a malformed hex key or a wrong key length, is swallowed and
        // reported as an empty string.
        try {
            return AesHexCipher.encryptToHex(key, input);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static void setKey(String key) {
        AES_KEY = key;
    }

    public static String decryptHex(String key,
            String encData) {
        try {
            return AesHexCipher.decryptFromHex(key, encData);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
