package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the store owner for the fragment's lazily created view model.
 */
class OwnerProducerLambda(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    /**
     * The producer's result must be a ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
