package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelReader;
import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.utils.DebugUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.DebugChannelConfig;

public class ChannelUtils {
    private static String defaultChannel = StringCrypto.decrypt("");

    /**
     * 渠道缓存
     */
    private static String channelCache;

    private static final String channelKeyPrefix = StringCrypto.decrypt("");
    private static final String channelKeySeparator = StringCrypto.decrypt("");
    private static String channelEntryName;


    private static int cacheIndex = -1;

    private static synchronized void loadChannelEntry(Context context) {
        String sourcePath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;

        String pattern = StringCrypto.decrypt("");
        try {
            zipFile = new ZipFile(sourcePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(pattern)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null == channelEntryName) {
                channelEntryName = "";
            }
        }
    }

    /**
     * 获取渠道
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }

        if (DebugUtils.isDebug()) {
            String debugChannel = DebugChannelConfig.getChannel();
            if (!TextUtils.isEmpty(debugChannel)) {
                StringCrypto.decrypt("");
                String message = StringCrypto.decrypt("") + channelCache;
                return debugChannel;
            }
        }

        channelCache = ChannelReader.getChannel(context);
        StringCrypto.decrypt("");
        String message = StringCrypto.decrypt("") + channelCache;
        if (TextUtils.isEmpty(channelCache)) {
            if (null == channelEntryName) {
                loadChannelEntry(context);
            }

            // 从安装包条目名中解析渠道值
            String[] channelEntryNameArray = channelEntryName.split(StringCrypto.decrypt(""), 2);
            if (channelEntryNameArray.length >= 2) {
                channelCache = channelEntryNameArray[1];
            }

            if (TextUtils.isEmpty(channelCache)) {
                channelCache = defaultChannel;
            }

            StringCrypto.decrypt("");
            String fallbackMessage = StringCrypto.decrypt("") + channelCache;
        }

        return channelCache;
    }

}
