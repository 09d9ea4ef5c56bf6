package sdk.ui.android.utils

import android.content.Context
import coil.ImageLoader

/** The chat's one image loader (coil), which also reads content:// images through [ContentUriFetcher]. */
object ImageLoaderHolder {
    @Volatile
    private var imageLoader: ImageLoader? = null

    fun getImageLoader(context: Context): ImageLoader = imageLoader ?: synchronized(this) {
        imageLoader ?: ImageLoader.Builder(context.applicationContext)
            .componentRegistry { add(ContentUriFetcher(context.applicationContext)) }
            .build()
            .also { imageLoader = it }
    }
}
