/*
 * Single-method callback that receives a MediaCaptureResult and can be written as a lambda.
 */
package app.client.mobile.core.shared.model

fun interface MediaCaptureCallback {
    fun onMediaCaptured(result: MediaCaptureResult)
}
