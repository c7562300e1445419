package com.calleno.tools.utils

import android.content.Context
import java.util.UUID

object DeviceUtil {

    /**
     * A random id made on first use and kept in the app's SharedPreferences.
     */
    fun getUUID(context: Context): String {
        val preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return preferences.getString("uuid", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("uuid", it).apply() }
    }
}
