/*
 * Predicate that passes only AvcComponentHost.AvcHostResult.Event items, so an RxJava filter drops
 * every other type.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost

object AvcHostEventFilter : Predicate<Any> {

    override fun test(ts: Any) = ts is AvcComponentHost.AvcHostResult.Event
}
