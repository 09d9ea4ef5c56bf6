/*
 * Resolves the CreationExtras for a lazily created view model. Sources are tried in a fixed order,
 * so extras from a caller-supplied producer override the owner's defaults.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies creation extras: the given producer's first, else the owner's defaults, else empty extras.
 */
class CreationExtrasLambda(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Falls through to the owner if the producer is null or returns null.
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is resolved only here, so it is never touched when the producer already
        // supplied extras.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
