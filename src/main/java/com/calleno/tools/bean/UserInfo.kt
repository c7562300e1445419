/*
 * A user's id, nickname, avatar and times, made Parcelable by hand so it can be put in an Intent
 * or Bundle.
 */
package com.calleno.tools.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(val id: Int = 0, val nickname: String = "", val avatar: String = "", val times: Int = 0) : Parcelable {

    /**
     * The write order must match the reads in createFromParcel, because a Parcel is read back in
     * the order it was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(times)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel) =
                UserInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
        }
    }
}
