/*
 * Helpers that wrap a lambda as a ViewModelProvider.Factory, either plain or with a
 * SavedStateHandle from a registry owner.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

/**
 * modelClass is ignored and the lambda's result is cast unchecked. Because of erasure, a type
 * mismatch fails where the caller uses the result, not here.
 */
@TrackingMarker
inline fun <T : ViewModel> viewModelFactory(
    crossinline block: () -> T
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = block() as VM
}

@TrackingMarker
inline fun <T : ViewModel> savedStateViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
    crossinline block: (handle: SavedStateHandle) -> T
): ViewModelProvider.Factory {
    return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * The key is ignored. The handle comes from the owner's saved state, seeded by
         * defaultArgs.
         */
        override fun <VM : ViewModel> create(
            key: String,
            modelClass: Class<VM>,
            handle: SavedStateHandle
        ): VM = block(handle) as VM
    }
}
