/*
 * Holds one entry (name, note, sort, type, url) and a mutable isImport flag so that it can be
 * passed through a Parcel. A Parcel stores values by position, so writeToParcel and CREATOR must
 * handle the fields in the same order. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SourceSquareData(
    val name: String?,
    val note: String?,
    val sort: Int?,
    val type: Int?,
    val url: String?,
    var isImport: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceSquareData> = object : Parcelable.Creator<SourceSquareData> {
            // Kotlin evaluates the arguments left to right, so each nullable Int reads its flag
            // before its value. For example, sort = 5 is read back as 1 then 5, and sort = null as
            // 0 alone.
            override fun createFromParcel(parcel: Parcel) = SourceSquareData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<SourceSquareData?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(note)
        // nullable ints are written as a presence flag followed by the value
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sort)
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type)
        }
        writeString(url)
        // Any non-zero value reads back as true.
        writeInt(if (isImport) 1 else 0)
    }
}
