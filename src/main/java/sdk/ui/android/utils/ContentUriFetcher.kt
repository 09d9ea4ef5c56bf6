package sdk.ui.android.utils

import android.content.Context
import android.net.Uri
import app.crypto.StringLookup
import okio.buffer
import okio.source
import sbcd69116.b3f7f53d6.zd8d0ffbc
import sbcd69116.h73d566b6.y73771b3d
import sbcd69116.lb8bf6b52.aac930d26
import sbcd69116.lb8bf6b52.h05fc2e37
import sbcd69116.lb8bf6b52.k77cf2acb
import sbcd69116.w53e3ca46.s2722e065
import sbcd69116.w53e3ca46.w80c930b9

class ContentUriFetcher(
    private val context: Context,
) : h05fc2e37<Uri> {

    /**
     * Only URIs whose scheme matches the looked-up string are claimed by this fetcher.
     */
    override fun ca76a0327(data: Uri): Boolean = data.scheme == StringLookup.lookupSecureString("30728")

    override suspend fun fetch(pool: zd8d0ffbc, data: Uri, size: y73771b3d, options: s2722e065): aac930d26 {
        // A stream that fails to open or comes back null is raised as an error, not returned as an
        // empty result.
        return k77cf2acb(
            runCatching { context.contentResolver.openInputStream(data) }.getOrNull()?.source()?.buffer()
                ?: error(StringLookup.lookupSecureString("30725") + data + StringLookup.lookupSecureString("30726")),
            context.contentResolver.getType(data),
            w80c930b9.DISK,
        )
    }

    /**
     * The full URI string is the key, so two URIs share an entry only when their text is
     * identical.
     */
    override fun key(data: Uri): String {
        return data.toString()
    }
}
