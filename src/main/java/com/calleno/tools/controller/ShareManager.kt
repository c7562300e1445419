package com.calleno.tools.controller

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareManager {

    /**
     * Offers the file to other apps through the system chooser, readable through the FileProvider.
     */
    fun shareFile(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, "com.calleno.tools.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (file.extension == "mp4") "video/mp4" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享"))
    }
}
