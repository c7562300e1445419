/*
 * A payment's price, period code, time and pay way, made Parcelable by hand so it can travel in an
 * Intent or Bundle.
 */
package com.calleno.tools.bean

import android.os.Parcel
import android.os.Parcelable

data class PayStatus(val price: String = "", val period_type: Int = 0, val time: String = "", val pay_way: String = "") : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeInt(period_type)
        parcel.writeString(time)
        parcel.writeString(pay_way)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayStatus> {
            override fun createFromParcel(parcel: Parcel) =
                PayStatus(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<PayStatus>(size)
        }
    }
}
