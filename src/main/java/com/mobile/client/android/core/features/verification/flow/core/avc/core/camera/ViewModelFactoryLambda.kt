/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model. The owner's default
 * factory takes priority, and the fragment's own factory serves as the fallback.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default factory, falling back to the fragment's.
 */
class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on the first factory request, not when this lambda is
        // constructed.
        val owner = ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory goes straight to the
        // fragment's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
