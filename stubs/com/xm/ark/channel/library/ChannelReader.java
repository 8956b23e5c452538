// Stand-in for the ad SDK's channel reader (com.xm.ark.channel.library, not served): reads the channel
// written into the installed APK, here the APK's zip comment; "" when there is none.
package com.xm.ark.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReader {

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
