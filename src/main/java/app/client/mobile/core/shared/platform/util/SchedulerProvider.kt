package app.client.mobile.core.shared.platform.util

import io.reactivex.rxjava3.core.Scheduler
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

/**
 * An interface that provides access to common schedulers.
 */
@TrackingMarker
interface SchedulerProvider {
    /**
     * Provides the computation scheduler.
     */
    val computation: Scheduler

    /**
     * Provides a timer scheduler.
     */
    val timer: Scheduler
        get() = computation

    /**
     * Provides a scheduler that allows blocking operations.
     */
    val io: Scheduler

    /**
     * Provides the UI scheduler.
     */
    val ui: Scheduler

    /**
     * Callers without injection get DefaultSchedulerProvider; timer falls back to computation
     * unless overridden.
     */
    companion object {
        @JvmStatic
        fun getDefault(): SchedulerProvider = DefaultSchedulerProvider
    }
}
