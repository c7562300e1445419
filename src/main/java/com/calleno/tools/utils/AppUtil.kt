/*
 * Small helpers that read package data, screen size and the install-channel meta-data, format time
 * stamps and launch the system installer for an APK.
 */
package com.calleno.tools.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtil {

    /**
     * The manifest meta-data "CHANNEL", or 0 when it is absent.
     */
    fun getChanncel(context: Context): Int {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest has no meta-data; Bundle.getInt also gives 0 when
        // CHANNEL holds a non-int value.
        return info.metaData?.getInt("CHANNEL") ?: 0
    }

    fun getPackageVersionName(context: Context, packageName: String): String {
        // getPackageInfo throws NameNotFoundException for a package that is not installed; a null
        // versionName becomes an empty string.
        return context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Formats a millisecond time stamp; an empty format means "yyyy-MM-dd HH:mm:ss".
     */
    fun timeStamp2Date(time: String, format: String): String {
        // time must be decimal milliseconds or toLong throws NumberFormatException; "0" gives the
        // epoch shown in the device's time zone.
        return SimpleDateFormat(format.ifEmpty { "yyyy-MM-dd HH:mm:ss" }, Locale.getDefault()).format(Date(time.toLong()))
    }

    fun installApk(file: File, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        intent.setDataAndType(
            FileProvider.getUriForFile(context, "com.calleno.tools.fileprovider", file),
            "application/vnd.android.package-archive"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
