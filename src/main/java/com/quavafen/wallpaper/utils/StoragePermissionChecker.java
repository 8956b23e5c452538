/*
 * Reports whether the app currently holds the permission to read external storage. It only checks
 * the permission and never asks the user for it.
 */
package com.quavafen.wallpaper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 是否能读取存储
 */
public final class StoragePermissionChecker {

    private StoragePermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
