/*
 * Supplies the ViewModelStore of a lazily resolved owner, so view models created through it are
 * kept in that owner's store.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * The first call resolves the lazy owner, and later calls reuse the same instance.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
