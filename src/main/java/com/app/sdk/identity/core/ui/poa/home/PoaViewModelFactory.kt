package com.app.sdk.identity.core.ui.poa.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Hands out the injected view model instance regardless of the requested class
internal class PoaViewModelFactory(
    private val fragment: HomeFragment
) : ViewModelProvider.Factory {
    /**
     * viewModels caches the result, so the provider is asked only when the store is empty.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.poaViewModelProvider.get() as T
    }
}
