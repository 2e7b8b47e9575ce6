/*
 * One part of a play line, parcelled as three strings and then sel as an int, read back in that
 * order by CREATOR.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One part (episode) of a play line: its name, its url and the page it came from.
 */
@Keep
data class VideoPlay(
    var name: String? = null,
    var playUrl: String? = null,
    var sourceLink: String? = null,
    var sel: Boolean? = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlay> = object : Parcelable.Creator<VideoPlay> {
            override fun createFromParcel(parcel: Parcel) = VideoPlay(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<VideoPlay?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(playUrl)
        writeString(sourceLink)
        // sel becomes 1 only when true; false and null both write 0, so a null sel comes back as
        // false.
        writeInt(if (sel == true) 1 else 0)
    }
}
