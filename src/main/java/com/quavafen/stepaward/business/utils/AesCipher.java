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
        AesCipher current = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return current;
    }
    public String encrypt(String data, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringCrypto.decrypt(""));
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringCrypto.decrypt(""));
        IvParameterSpec ivps = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivps);

        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        String encoded = new Decoder.Encoder().encode(encrypted);
        for (int i = 0; i < 10;i++) {
            ;
        }
        return encoded;
    }

    public String encryptWithDefaults(String data, String charset) throws Exception {
        String encoded = encrypt(data, charset, KEY, IV);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encoded;
    }

    private static String KEY = StringCrypto.decrypt("");

    private static String IV = StringCrypto.decrypt("");
    private static AesCipher instance = null;
}
