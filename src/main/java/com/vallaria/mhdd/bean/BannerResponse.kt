/*
 * Banner entry that implements Parcelable by hand, writing and reading its four fields through a
 * Parcel.
 */
package com.vallaria.mhdd.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Lint is silenced here because CREATOR is written manually in the companion object rather than
 * generated.
 */
@SuppressLint("ParcelCreator")
data class BannerResponse(
    var title: String = "",
    var viewId: Int = 0 ,
    var url: String? = "",
    var order: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here is the wire format: createFromParcel must read title, viewId, url and
     * order in exactly this sequence, or every later value shifts into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(viewId)
        out.writeString(url)
        out.writeInt(order)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerResponse> {
            override fun createFromParcel(parcel: Parcel) = BannerResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<BannerResponse?>(size)
        }
    }
}
