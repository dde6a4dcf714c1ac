/*
 * Encrypts and decrypts UTF-8 text with AES and exchanges the ciphertext as hex. The key is also a
 * hex string, which hexToBytes decodes into raw key bytes. Encryption goes text, bytes, cipher,
 * hex; decryption goes hex, bytes, cipher, text.
 */
package com.lorsatec.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {

    public static String encryptToHex(String key, String text)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = text.getBytes("UTF-8");
        bytes = encryptBytes(bytes, key);
        return toHexString(bytes);
    }

    /**
     * Each byte becomes two uppercase hex digits. Masking with 0xFF avoids negative values, so
     * byte -1 gives "FF", and byte 10 gives "a", which is padded to "0A".
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String text) {
        // Empty input yields null; used as a key, this makes SecretKeySpec throw
        // IllegalArgumentException.
        if (text.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[text.length() / 2];
        int len = text.length() / 2;
        for (int i = 0; i < len; i++) {
            // Each pair of digits becomes high*16+low, and either letter case is accepted. For
            // example, "FF" is 15*16+15 = 255, stored as byte -1. An odd trailing digit is
            // ignored, and a non-hex digit throws NumberFormatException.
            bytes[i] = (byte) (Integer.parseInt(
                    text.substring(i * 2, i * 2 + 1), 16) * 16 + Integer
                    .parseInt(text.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return bytes;
    }

    public static byte[] encryptBytes(byte[] bytes, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The decoded key must be 16, 24 or 32 bytes (32, 48 or 64 hex digits), or init throws
        // InvalidKeyException.
        byte[] rawKey = toAesKey(hexToBytes(key)).getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        // Plain "AES" uses the provider's default mode and padding, so the ciphertext comes in
        // whole 16-byte blocks: 5 input bytes give 16 bytes, or 32 hex digits.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(bytes);
    }

    public static String decryptFromHex(String key, String hexString)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = decryptBytes(hexToBytes(hexString), key);
        return new String(bytes, "UTF-8");
    }

    private static Key toAesKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    public static byte[] decryptBytes(byte[] bytes, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] rawKey = toAesKey(hexToBytes(key)).getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(bytes);
    }

}
