package com.lanritor.video.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The filter groups of one TVBox category, e.g. key "area" named "地区" with its values.
 */
@Keep
data class TvBoxFilter(var key: String? = null, var name: String? = null, var value: List<TvBoxFilterValue>? = null)

/**
 * The categories of a TVBox site with the filter groups of each category (by type_id).
 */
@Keep
data class TvBoxHomeData(var `class`: List<TvBoxClass>? = null, var filters: Map<String, List<TvBoxFilter>>? = null)

@Keep
data class TvBoxClass(var type_id: String = "", var type_name: String = "")

@Keep
data class TvBoxFilterValue(var n: String? = null, var v: String? = null)

@Keep
data class TvBoxFilterList(val filters: List<TvBoxFilter>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvBoxFilterList> = object : Parcelable.Creator<TvBoxFilterList> {
            // The groups travel as one JSON string.
            override fun createFromParcel(parcel: Parcel) = TvBoxFilterList(
                Gson().fromJson(parcel.readString(), object : TypeToken<List<TvBoxFilter>>() {}.type)
            )
            override fun newArray(size: Int): Array<TvBoxFilterList?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(filters))
}
