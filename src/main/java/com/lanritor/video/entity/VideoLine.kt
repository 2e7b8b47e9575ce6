/*
 * One play line with its parts, parcelled in the order name, parts, debugHtml, which CREATOR reads
 * back in the same order; parts default to an empty list.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One play line of a video (a vod_play_from entry) with its parts.
 */
@Keep
data class VideoLine(
    var name: String? = null,
    var parts: ArrayList<VideoPlay> = arrayListOf(),
    var debugHtml: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLine> = object : Parcelable.Creator<VideoLine> {
            // parts is a non-null list when written, so the list read back is asserted non-null
            // with !!; debugHtml falls back to empty if read as null.
            override fun createFromParcel(parcel: Parcel) = VideoLine(
                parcel.readString(),
                parcel.createTypedArrayList(VideoPlay.CREATOR)!!,
                parcel.readString() ?: ""
            )
            override fun newArray(size: Int): Array<VideoLine?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeTypedList(parts)
        writeString(debugHtml)
    }
}
