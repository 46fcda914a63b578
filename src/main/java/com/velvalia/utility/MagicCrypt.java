/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding and returns or accepts Base64
 * text. The key is a hash of a passphrase: SHA-256 when keySize is 256, MD5 (16 bytes) otherwise,
 * and the IV is the MD5 of an optional IV string. The url variants use URL-safe Base64 and replace
 * trailing '=' padding with one digit that counts it, which urlTokenDecode reverses. Every
 * operation re-initialises the one shared Cipher, so calls on the same instance must not overlap.
 * Failures are rethrown as RuntimeException carrying only the message.
 */
package com.velvalia.utility;

import com.velvalia.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MagicCrypt {

    /**
     * Fixed IV used whenever the constructor receives a null IV string.
     */
    private static final IvParameterSpec ZERO_IV =
    new IvParameterSpec(new byte[] {
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
    });

    private Cipher   cipher;
    private Key      key;
    private IvParameterSpec iv;

    public MagicCrypt(final String key) {
        this(key, 128);
    }

    public MagicCrypt(final String key, final int keySize) {
        this(key, keySize, null);
    }

    /**
     * Any keySize other than 256, such as 192, still yields a 16-byte MD5 key and so AES-128.
     */
    public MagicCrypt(final String key, final int keySize, final String iv) {
        if (keySize == 256) {
            this.key = new SecretKeySpec(hashString("SHA-256", key), "AES");
        } else {
            this.key = new SecretKeySpec(hashString("MD5", key), "AES");
        }
        if (iv != null) {
            // MD5 gives exactly 16 bytes, the AES block size that CBC requires of an IV.
            this.iv = new IvParameterSpec(hashString("MD5", iv));
        } else {
            this.iv = ZERO_IV;
        }
        this.initCipher();
    }

    private static byte[] digest(final String hashAlgorithm, final byte[] message) {
        try {
            MessageDigest md = MessageDigest.getInstance(hashAlgorithm);
            md.update(message);
            return md.digest();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The message is hashed as its UTF-8 bytes, so the same text always gives the same key or IV.
     */
    private static byte[] hashString(final String hashAlgorithm, final String message) {
        try {
            return digest(hashAlgorithm, message.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private void initCipher() {
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(final byte[] encrypted) {
        try {
            // The cipher is re-initialised on each call because it keeps the mode of whichever
            // operation used it last.
            this.cipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
            byte[] decrypted = this.cipher.doFinal(encrypted);
            return new String(decrypted, "UTF-8");
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(final String encrypted) {
        try {
            // Expects standard Base64, not the padded-digit form produced by urlEncrypt.
            return this.decrypt(Base64.getDecoder().decode(encrypted));
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String encrypt(final byte[] message) {
        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
            byte[] encrypted = this.cipher.doFinal(message);
            return new String(Base64.getEncoder().encode(encrypted), "UTF-8");
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String encrypt(final String message) {
        try {
            return this.encrypt(message.getBytes("UTF-8"));
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String urlDecrypt(final String message) {
        try {
            // The padding digit must be expanded back into '=' characters before the URL decoder
            // sees the text.
            final String str = this.urlTokenDecode(message);
            final byte[] bt = Base64.getUrlDecoder().decode(str);
            return this.decrypt(bt);
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String urlEncrypt(final byte[] message) {
        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
            byte[] encrypted = this.cipher.doFinal(message);
            final String str = new String(Base64.getUrlEncoder().encode(encrypted), "UTF-8");
            return this.urlTokenEncode(str);
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String urlEncrypt(final String message) {
        try {
            return this.urlEncrypt(message.getBytes("UTF-8"));
        } catch (final Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String urlTokenDecode(final String input) {
        try {
            byte[] data = input.getBytes("UTF-8");
            // Last character holds the number of stripped '=' paddings
            int paddings = data[data.length - 1] - '0';
            // Example: "abc2" has 4 bytes and paddings 2, so the buffer has 5 bytes filled with
            // '=', and copying "abc" gives "abc==". Empty input throws, because only encoding
            // errors are caught.
            byte[] decode = new byte[data.length - 1 + paddings];
            Arrays.fill(decode, (byte) '=');
            System.arraycopy(data, 0, decode, 0, data.length - 1);
            return new String(decode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String urlTokenEncode(final String data) {
        try {
            byte[] bytes = data.getBytes("UTF-8");
            int index = bytes.length;
            // Walks back over the trailing '=' run; for "QUJD==" index stops at 4, so "QUJD" plus
            // '2' is returned, and text with no padding gets '0'.
            for (int i = bytes.length - 1; i >= 0; i--) {
                if (bytes[i] == '=') {
                    index = i;
                } else {
                    break;
                }
            }
            byte[] ret = new byte[index + 1];
            System.arraycopy(bytes, 0, ret, 0, index);
            ret[index] = (byte) ('0' + (bytes.length - index));
            return new String(ret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
