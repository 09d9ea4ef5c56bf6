package support.messaging.android.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/** Whether the app is in the foreground, from the process's lifecycle. */
class AppForegroundObserver private constructor(private val lifecycle: Lifecycle) {

    /** True while the app has a started screen; the current value first, then each change. */
    fun isInForeground(): Flow<Boolean> = callbackFlow {
        val observer = LifecycleEventObserver { _, _ -> trySend(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) }
        lifecycle.addObserver(observer)
        awaitClose { lifecycle.removeObserver(observer) }
    }.flowOn(Dispatchers.Main).distinctUntilChanged()

    companion object {
        fun newInstance() = AppForegroundObserver(ProcessLifecycleOwner.get().lifecycle)

        /** A scope that lives as long as the app's process, longer than any screen. */
        fun processLifeCycleOwnerCoroutineScope(): CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    }
}
