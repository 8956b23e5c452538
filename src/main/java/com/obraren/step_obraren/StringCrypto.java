/*
 * Decrypts strings through one shared StringCipher using a fixed key argument; decode simply
 * forwards to decrypt.
 */
package com.obraren.step_obraren;

import unnamed.StringCipher;

public final class StringCrypto {
    private static final StringCipher cipher = new StringCipher();

    public static String decrypt(String encrypted) {
        return cipher.decrypt(encrypted, "1689792568");
    }

    public static String decode(String encrypted) {
        return decrypt(encrypted);
    }
}
