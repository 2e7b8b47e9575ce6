package imagemodel

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/**
 * Turns a picture address into what Glide loads. TVBox sites append request headers to a picture
 * url as "@Name=value" (e.g. "https://a/b.jpg@Referer=https://a/"): such an address becomes a
 * GlideUrl carrying those headers, any other address stays a String.
 */
object ImageModelHelper {

    private val HEADER = Regex("@(Referer|User-Agent|Cookie)=")

    fun toModel(pic: String?): Any? {
        if (pic.isNullOrBlank()) return null
        val match = HEADER.find(pic) ?: return pic
        val headers = LazyHeaders.Builder()
        // each "@Name=value" segment after the url is one header
        pic.substring(match.range.first + 1).split("@").forEach {
            val i = it.indexOf('=')
            if (i > 0) headers.addHeader(it.substring(0, i), it.substring(i + 1))
        }
        return GlideUrl(pic.substring(0, match.range.first), headers.build())
    }
}
