// Stand-in for the ad SDK's response decoder com.xm.ark.encode.EncodeUtils: the backend stand-in
// answers in plain JSON, so the body is handed back as it is.
package com.xm.ark.encode;

public class EncodeUtils {

    public static String decode(String body) {
        return body;
    }
}
