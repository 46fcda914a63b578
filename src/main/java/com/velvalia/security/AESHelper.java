/*
 * Converts strings to and from a text form. Encoding applies AES/CBC/PKCS5Padding with a built-in
 * key and IV, then Base64, then reverses the order of the characters. aesEncodeString and
 * aesDecodeString run the full round trip, while decodeString only undoes the reversed Base64 and
 * skips decryption. Null or empty input yields an empty string on every public method.
 */
package com.velvalia.security;

import com.p2p.extend.Packet;
import com.velvalia.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    // Encoded strings are AES/CBC ciphertext in Base64 with the character order reversed.

    private static byte[] getIv() {
        // 16 ASCII bytes, matching the AES block size that CBC requires for its IV.
        byte[] ivValue = "1234567890abcdef".getBytes();
        return ivValue;
    }

    private static byte[] getKey() {
        // 32 bytes, so SecretKeySpec yields an AES-256 key.
        byte[] keyValue = "12345678901234567890123456789012".getBytes();
        return keyValue;
    }

    /**
     * Any exception from cipher setup or encryption is caught, and null is returned instead.
     */
    private static byte[] encryptAes(byte[] iv, byte[] arrkey, byte[] encryptionData) {
        try {
            byte[] ivBytes = iv;
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(arrkey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            return cipher.doFinal(encryptionData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when decryption fails, for example on bad padding or an input length that is
     * not a multiple of 16.
     */
    private static byte[] decryptAes(byte[] iv, byte[] arrkey, byte[] data) {
        try {
            byte[] ivBytes = iv;
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(arrkey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
    private static String reverseBase64Encode(byte[] decodeFile) {
        String encodeByteTostring = Base64.base64Encode(decodeFile);
        StringBuilder newvalue = new StringBuilder(encodeByteTostring);
        // Reversing the Base64 text is the last step of encoding, so reverseBase64Decode undoes it
        // first.
        newvalue.reverse();
        return newvalue.toString();
    }

    private static byte[] reverseBase64Decode(String stringBase64) {
        StringBuilder newvalue = new StringBuilder(stringBase64);
        newvalue = newvalue.reverse();
        byte[] decodeKet = newvalue.toString().getBytes(StandardCharsets.UTF_8);
        return Base64.base64Decode(decodeKet, 0, decodeKet.length);
    }

    public static String aesEncodeString(String value) {
        if (value != null && value.length() > 0) {
            byte[] encodeData = encryptAes(getIv(), getKey(), value.getBytes(StandardCharsets.UTF_8));
            return reverseBase64Encode(encodeData);
        }
        return "";
    }

    public static String decodeString(String value) {
        if (value != null && value.length() > 0) {
            // Only reverses and Base64-decodes, then reads the bytes as UTF-8 without any AES
            // decryption.
            return new String(reverseBase64Decode(value), StandardCharsets.UTF_8);
        }
        return "";
    }
    public static String aesDecodeString(String value) {
        if (value != null && value.length() > 0) {
            byte[] decodeData = decryptAes(getIv(), getKey(), reverseBase64Decode(value));
            return Packet.getString(decodeData);
        }
        return "";
    }
}
