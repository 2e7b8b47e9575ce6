/*
 * Holds a name, year and score that Gson fills through the SerializedName keys, so JSON
 * "final_score" becomes finalScore. It is also Parcelable, written and read in the fixed order
 * name, year, finalScore.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("year")
    val year: Int?,
    @SerializedName("final_score")
    val finalScore: Double?
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StData> = object : Parcelable.Creator<StData> {
            // Each nullable value reads a 0/1 presence flag first. When finalScore is null, only 0
            // is written, so no double is read back.
            override fun createFromParcel(parcel: Parcel) = StData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
            override fun newArray(size: Int): Array<StData?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        // nullable values are written as a presence flag followed by the value
        if (year == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(year)
        }
        if (finalScore == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(finalScore)
        }
    }
}
