package com.quanenix.android.sdk.core.internal.common.logger

import timber.log.Timber

/**
 * Holds the graph's remote logger tree (set by [RemoteLoggerTreeInjector]) for a flow's screen: planted while the
 * screen is there, uprooted (which sends what it kept) when it goes.
 */
class LoggerHost {
    lateinit var remoteLoggerTree: LoggingConfigs

    fun plant() {
        if (!Timber.Forest.forest().contains(remoteLoggerTree)) Timber.Forest.plant(remoteLoggerTree)
    }

    fun uproot() {
        if (Timber.Forest.forest().contains(remoteLoggerTree)) {
            remoteLoggerTree.onUproot()
            Timber.Forest.uproot(remoteLoggerTree)
        }
    }
}
