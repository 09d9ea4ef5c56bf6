package app.coroutines

import app.logging.Logger2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The engagement SDK's background scope: jobs run on the default dispatcher, a failing job is logged
 * and leaves the others running.
 */
object DelayedScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            Logger2.e(Logger2.logTag(DelayedScope::class.java), e.toString(), e)
        }

    /** Runs [block] in this scope after [delayMillis] milliseconds. */
    fun launchAfter(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job = launch {
        delay(delayMillis)
        block()
    }

    fun launchDelayed(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job = launchAfter(delayMillis, block)
}
