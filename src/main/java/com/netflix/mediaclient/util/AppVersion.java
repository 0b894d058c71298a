/*
 * Reads the host app's package metadata through PackageManager and returns parts of it as strings,
 * longs or a launch Intent. Every public method except getSdkVersion goes through getPackageInfo,
 * which swallows any failure and yields null. Callers therefore see null, or -1 for the
 * timestamps, instead of an exception. getSdkVersion returns a fixed literal with no lookup.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersion {
    public static String getSdkVersion() {
        return "1.8.1";
    }
    
    /**
     * Any Throwable from the lookup becomes null, including a missing package or a null context.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable unused) {
            return null;
        }
    }
    
    /**
     * Joins the name and the code with one space: versionName "2.3" and versionCode 45 give "2.3
     * 45". A null versionName prints as "null".
     */
    public static String getVersionInfo(Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        final StringBuilder sb = new StringBuilder();
        sb.append(versionName);
        sb.append(" ");
        sb.append(versionCode);
        return sb.toString();
    }
    
    public static String getVersionName(final Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.versionName;
    }
    
    public static String getVersionCode(final Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        // Returns the long form of the version code as decimal text.
        return String.valueOf(packageInfo.getLongVersionCode());
    }
    
    public static long getFirstInstallTime(Context context) {
        // -1 marks that the package info could not be read.
        long firstInstallTime = -1L;
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            firstInstallTime = packageInfo.firstInstallTime;
        }
        return firstInstallTime;
    }
    
    public static long getLastUpdateTime(Context context) {
        long lastUpdateTime = -1L;
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            lastUpdateTime = packageInfo.lastUpdateTime;
        }
        return lastUpdateTime;
    }
    
    public static Intent getLaunchIntent(Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        // This can still be null if the package declares no launchable activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
    }
}
