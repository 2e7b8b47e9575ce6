/*
 * Loads pictures through Glide with the same placeholder shown while loading. load and
 * loadGlideUrl crop the picture to fill the view, and loadGalleryImage fits the whole picture
 * inside it.
 */
package image

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.lanritor.videp11.R

/**
 * Loads pictures into image views with Glide.
 */
object ImageLoader {

    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_image_placeholder).centerCrop().into(imageView)
    }

    fun loadGalleryImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_image_placeholder).fitCenter().into(imageView)
    }

    /**
     * For pictures that need request headers (Referer, User-Agent).
     */
    fun loadGlideUrl(imageView: ImageView, url: GlideUrl) {
        // Unlike a plain String, a GlideUrl sends its headers with the request.
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_image_placeholder).centerCrop().into(imageView)
    }
}
