/*
 * AES-based string encryption wrapped in a lazily created singleton. encrypt builds a fresh Cipher
 * on each call from the given key and IV, encrypts the text's bytes in the given charset, and
 * returns the ciphertext encoded by Base64Codec's encoder. encryptWithDefaults does the same with
 * the class's stored key and IV.
 */
package com.quavafen.stepaward.business.utils;

import com.obraren.step_obraren.StringCrypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }
    public String encrypt(String data, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringCrypto.decrypt(""));
        // getBytes() with no argument uses the platform default charset, so key and IV byte
        // lengths depend on their characters and must fit a valid AES key and block size, or init
        // throws.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringCrypto.decrypt(""));
        IvParameterSpec ivps = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivps);

        // charset names how the plain text becomes bytes, and an unknown name throws
        // UnsupportedEncodingException.
        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        return new Base64Codec.Encoder().encode(encrypted);
    }

    public String encryptWithDefaults(String data, String charset) throws Exception {
        return encrypt(data, charset, KEY, IV);
    }

    private static String KEY = StringCrypto.decrypt("");

    private static String IV = StringCrypto.decrypt("");
    private static AesCipher instance = null;
}
