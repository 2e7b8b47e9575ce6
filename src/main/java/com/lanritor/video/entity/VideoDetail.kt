/*
 * Carries one video through the lists, the detail page and across a Parcel. Gson accepts either
 * key spelling for the first nine fields; sourceKey, sourceName and searchSort record which source
 * a result came from and its sort, and lines holds the play lines as VideoLine objects with their
 * VideoPlay parts. writeToParcel and CREATOR depend on one fixed order: eleven strings, the
 * searchSort flag and value, debugSearchHtml, then the lines flag and list.
 */
package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A video as the lists and the detail page show it. The alternate names read the vod_* keys of a
 * video-site API directly.
 */
@Keep
data class VideoDetail(
    @SerializedName("id", alternate = ["vod_id"]) var id: String? = null,
    @SerializedName("name", alternate = ["vod_name"]) var name: String? = null,
    @SerializedName("pic", alternate = ["vod_pic"]) var pic: String? = null,
    @SerializedName("actor", alternate = ["vod_actor"]) var actor: String? = null,
    @SerializedName("year", alternate = ["vod_year"]) var year: String? = null,
    @SerializedName("type", alternate = ["type_name"]) var type: String? = null,
    @SerializedName("score", alternate = ["vod_score"]) var score: String? = null,
    @SerializedName("status", alternate = ["vod_remarks"]) var status: String? = null,
    @SerializedName("des", alternate = ["vod_content"]) var des: String? = null,
    var sourceKey: String? = null,
    var sourceName: String? = null,
    var searchSort: Int? = null,
    var debugSearchHtml: String = "",
    var lines: ArrayList<VideoLine>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetail> = object : Parcelable.Creator<VideoDetail> {
            // Reads the strings in the order writeToParcel writes them, then the sort and lines.
            override fun createFromParcel(parcel: Parcel) = VideoDetail(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString() ?: "",
                if (parcel.readInt() == 0) null else parcel.createTypedArrayList(VideoLine.CREATOR)
            )
            override fun newArray(size: Int): Array<VideoDetail?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        listOf(id, name, pic, actor, year, type, score, status, des, sourceKey, sourceName)
            .forEach { writeString(it) }
        // nullable values are written as a presence flag followed by the value
        if (searchSort == null) {
            // For example searchSort 3 is written as 1 then 3, while null is a lone 0 that the
            // reader maps back to null without reading a value.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(searchSort!!)
        }
        // debugSearchHtml cannot be null, so it needs no flag; the reader still falls back to an
        // empty string.
        writeString(debugSearchHtml)
        if (lines == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Each VideoLine writes itself, and CREATOR reads the list back through
            // VideoLine.CREATOR.
            writeTypedList(lines)
        }
    }
}
