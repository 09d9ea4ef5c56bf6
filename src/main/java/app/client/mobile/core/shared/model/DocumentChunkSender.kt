/*
 * Sends a byte array to a ResultReceiver as 256 KiB pieces, one RESULT_OK send each, spaced by
 * delayEach on the given scheduler. Every send carries a copy of the caller's bundle plus a nested
 * bundle with the piece, its zero-based index and the piece count, so the receiver can reassemble
 * the document. Disposing the returned Disposable stops pieces not yet sent.
 */
package app.client.mobile.core.shared.model

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.app.sdk.flow.base.util.delayEach
import com.app.sdk.flow.base.util.splitIntoChunks
import app.crypto.StringLookup

fun ResultReceiver.sendDocumentInChunks(
    documentData: ByteArray,
    scheduler: Scheduler = Schedulers.io(),
    bundleOfData: Bundle
): Disposable {
    // 256 KiB per chunk
    val chunks = documentData.splitIntoChunks(262144)
    // withIndex tags each piece with its position, so three pieces go out as indices 0, 1 and 2,
    // each reporting a total of 3.
    return Observable.fromIterable(chunks.withIndex())
        .observeOn(scheduler)
        .subscribeOn(scheduler)
        .delayEach(10L, TimeUnit.MILLISECONDS, scheduler)
        .subscribe { (index, chunk) ->
            val resultData = bundleOf(
                StringLookup.resolve("10048") to chunk,
                StringLookup.resolve("10049") to index,
                StringLookup.resolve("10050") to chunks.size
            )
            // A copy of the bundle is made and its nested entry set per chunk; for example 600
            // KiB gives three sends of 256, 256 and 88 KiB.
            val chunkBundle = Bundle(bundleOfData)
            // Copying first leaves bundleOfData itself unchanged across sends.
            chunkBundle.putBundle(StringLookup.resolve("10051"), resultData)
            send(Activity.RESULT_OK, chunkBundle)
        }
}
