/*
 * A Coil fetcher that opens a Uri through the content resolver and gives Coil a buffered source,
 * the resolver's MIME type and a disk data source; handles accepts only Uris whose scheme equals a
 * looked-up string, and key is the whole Uri string.
 */
package sdk.ui.android.utils

import android.content.Context
import android.net.Uri
import app.crypto.StringLookup
import okio.buffer
import okio.source
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.decode.Options
import coil.decode.DataSource

class ContentUriFetcher(
    private val context: Context,
) : Fetcher<Uri> {

    override fun handles(data: Uri): Boolean = data.scheme == StringLookup.lookupSecureString("30728")

    override suspend fun fetch(pool: BitmapPool, data: Uri, size: Size, options: Options): FetchResult {
        // If the open throws (runCatching turns that into null) or returns null, error throws
        // IllegalStateException with a message that contains the Uri.
        return SourceResult(
            runCatching { context.contentResolver.openInputStream(data) }.getOrNull()?.source()?.buffer()
                ?: error(StringLookup.lookupSecureString("30725") + data + StringLookup.lookupSecureString("30726")),
            context.contentResolver.getType(data),
            DataSource.DISK,
        )
    }

    override fun key(data: Uri): String {
        return data.toString()
    }
}
