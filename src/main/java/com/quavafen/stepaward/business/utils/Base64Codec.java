package com.quavafen.stepaward.business.utils;

import android.util.Base64;

public class Base64Codec {

    /**
     * Base64 text of bytes, on one line.
     */
    public static class Encoder {
        public String encode(byte[] data) {
            // NO_WRAP leaves out line breaks, so the text fits in a single header or JSON value.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}
