// Stand-in for MMKV (com.tencent:mmkv), whose native library the JVM cannot load: the calls the app
// makes, persisted in SharedPreferences. Parcelables are stored as marshalled Parcel bytes in Base64.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun encode(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int) = preferences.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long) = preferences.edit().putLong(key, value).commit()

    fun encode(key: String, value: String?) = preferences.edit().putString(key, value).commit()

    fun encode(key: String, value: Parcelable): Boolean {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return encode(key, Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    fun decodeBool(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    fun decodeString(key: String): String? = preferences.getString(key, null)

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(decodeString(key) ?: return null, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val value = (tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>).createFromParcel(parcel)
        parcel.recycle()
        return value
    }

    fun remove(key: String) = preferences.edit().remove(key).commit()

    companion object {
        private lateinit var defaultInstance: MMKV

        @JvmStatic
        fun initialize(context: Context) {
            // Returns nothing, whereas MMKV.initialize returns the root directory path.
            defaultInstance = MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV() = defaultInstance
    }
}
