/*
 * Pairs a FloatMode with an optional selection flag so that both can travel in a Parcel.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import floatmode.FloatMode

@Keep
class VideoFloatMode(var mode: FloatMode, var sel: Boolean? = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFloatMode> =
            object : Parcelable.Creator<VideoFloatMode> {
                // mode is rebuilt from its enum name, so valueOf throws if the name matches no
                // FloatMode constant.
                override fun createFromParcel(source: Parcel): VideoFloatMode = VideoFloatMode(
                    FloatMode.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
                override fun newArray(size: Int): Array<VideoFloatMode?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mode.name)
        // sel has three states: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        writeInt(if (sel == null) 0 else 1)
        if (sel != null) writeInt(if (sel == true) 1 else 0)
    }

}
