package app.client.mobile.core.shared.platform.util

import android.content.Context
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.ResponseBody

/** Keeps one downloaded video in the app's cache folder, at the path set last. */
class VideoCache(private val context: Context) {

    private var filePath: String = ""

    fun setFilePath(path: String) {
        filePath = path
    }

    private fun file(): File = File(context.cacheDir, filePath)

    /** The cached file when it exists and is not empty, else [CacheResult.NotCached]. */
    fun get(): Single<CacheResult> = Single.fromCallable {
        val file = file()
        if (file.isFile && file.length() > 0) CacheResult.CachedFile(file) else CacheResult.NotCached
    }

    /** Writes the body to the cache file and gives the file. */
    fun put(body: ResponseBody): Single<File> = Single.fromCallable {
        val file = file()
        file.parentFile?.mkdirs()
        try {
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        file
    }

    sealed class CacheResult {
        class CachedFile(val file: File) : CacheResult()
        object NotCached : CacheResult()
    }
}
