/*
 * Passes every tracked event to the base tracker and, when remote config enables in-house
 * analytics, also uploads it through the repository on the IO scheduler. A failed upload caches
 * the event and logs it, while each successful upload retries cached events, which leave the cache
 * only when their own upload succeeds. All subscriptions share one composite, so clear() cancels
 * pending uploads along with the base tracker's state.
 */
package com.company.android.sdk.core.internal.analytics.inhouse

import android.os.ResultReceiver

import io.reactivex.rxjava3.disposables.CompositeDisposable

import app.crypto.StringLookup

import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.sdk.android.client.core.internal.tracking.analytics.cache.EventCache
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig as SdkRemoteConfig
import com.sdk.android.client.core.internal.tracking.analytics.BaseEventTracker
import com.sdk.android.client.core.internal.tracking.analytics.EventTracker as AnalyticsRepository

// --------------------------------------------------------------------
// Inhouse Event Tracker is to track and store internal events
// --------------------------------------------------------------------
internal class InhouseEventTracker(
    private val analyticsRepository: AnalyticsRepository,
    private val schedulers: SchedulerProvider,
    private val eventCache: EventCache,
    private val remoteConfig: SdkRemoteConfig,
    publicEventMapper: PublicEventMapper,
    analyticsEventListener: ResultReceiver?
) : BaseEventTracker(publicEventMapper, analyticsEventListener) {

    private val disposable = CompositeDisposable()

    override fun clear() {
        super.clear()
        // clear() rather than dispose() keeps the composite usable, so the tracker can still
        // accept new uploads after being cleared.
        disposable.clear()
    }

    override fun track(event: EventWithProperties) {
        super.track(event)
        // The flag is read on every call, so toggling it affects only later events, and the base
        // tracker is notified either way.
        if (remoteConfig.isInhouseAnalyticsEnabled) {
            disposable += analyticsRepository.track(event)
                .subscribeOn(schedulers.io)
                .subscribe({ sendCachedEvents() }, {
                    // Only first-attempt failures are added here, since a failed retry in
                    // sendCachedEvents is just logged and stays cached because it is never
                    // removed.
                    eventCache.addEvent(event)
                    logEvent(event, it)
                })
        }
    }

    // After a successful upload, retries at most two events cached from earlier failures
    private fun sendCachedEvents() {
        // The first two entries are read at call time, and each is removed asynchronously only
        // after its own upload succeeds.
        eventCache.events.take(2).forEach { cachedEvent ->
            disposable += analyticsRepository.track(cachedEvent)
                .subscribeOn(schedulers.io)
                .subscribe({ eventCache.removeEvent(cachedEvent) }, { logEvent(cachedEvent, it) })
        }
    }

    private fun logEvent(eventWithProperties: EventWithProperties, error: Throwable) {
        val eventWithPropertiesAsString = with(eventWithProperties) {
            // The mapped list prints through its toString, so properties {a=1, b=2} give
            // "name([a<sep>1, b<sep>2])", where <sep> is the looked-up separator.
            val propertiesAsString = properties.map { "${it.key}${StringLookup.lookup("10584")}${it.value}" }
            "${event.name}($propertiesAsString)"
        }
        Timber.e(error, "${StringLookup.lookup("10585")}$eventWithPropertiesAsString")
    }
}
