/*
 * Static helpers for the app's identity and self-update: the build's apk_name used as the app
 * type, the package's PackageInfo, and an install intent for a downloaded APK.
 */
package com.quavoto.smartlight.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.quavoto.smartlight.BuildConfig;

import java.io.File;

/**
 * The app's own package info, its type (tenant code) and installing a downloaded update.
 */
public class AppUtils {

    /**
     * The app type sent as tenant code to the server and to the devices.
     */
    public static String getAppType() {
        return BuildConfig.apk_name;
    }

    public static PackageInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find the app, a bare PackageInfo carries just the
            // package name and the build's version name.
            PackageInfo info = new PackageInfo();
            info.packageName = context.getPackageName();
            info.versionName = BuildConfig.VERSION_NAME;
            return info;
        }
    }

    public static void installApp(Context context, String filePath) {
        // A null path, or a path to a file that does not exist, does nothing.
        if (filePath == null) return;
        File file = new File(filePath);
        if (!file.exists()) return;
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
