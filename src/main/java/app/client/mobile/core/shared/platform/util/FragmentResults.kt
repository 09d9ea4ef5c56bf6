/*
 * Registers one callback under every given request key, so a single handler gets results for
 * several keys, bound to the lifecycle owner.
 */
package app.client.mobile.core.shared.platform.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
fun FragmentManager.listenFragmentResults(
    lifecycleOwner: LifecycleOwner,
    requestKeys: Array<String>,
    callback: (requestKey: String, result: Bundle) -> Unit
) {
    // The requestKey passed to the callback tells which key delivered the result.
    requestKeys.forEach { requestKey ->
        setFragmentResultListener(requestKey, lifecycleOwner, callback)
    }
}
