/*
 * A Dagger component that is also a ViewModel, so the graph built from AppComponent and
 * RxSchedulerMapper lives as long as the ViewModel does. It exposes a FlowViewModel, injects
 * DocumentScreen, and clears the FlowViewModel when it is itself cleared.
 */
package com.app.sdk.flow.base.screen.di

import androidx.lifecycle.ViewModel

import com.app.mobile.sdk.capture.core.di.AppComponent
import com.app.mobile.sdk.capture.core.di.RxSchedulerMapper
import com.app.mobile.sdk.capture.core.di.ViewModelScope
import dagger.Component
import com.app.sdk.flow.base.screen.DocumentScreen
import com.app.sdk.flow.base.screen.FlowViewModel

@ViewModelScope
@Component(
    modules = [RxSchedulerMapper::class],
    dependencies = [AppComponent::class]
)
internal abstract class CaptureComponentViewModel : ViewModel() {
    /**
     * Dagger builds instances only through create, which requires the AppComponent dependency.
     */
    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent
        ): CaptureComponentViewModel
    }

    internal abstract val onfidoViewModel: FlowViewModel

    internal abstract fun inject(onfidoFragment: DocumentScreen)

    override fun onCleared() {
        super.onCleared()
        // This ties the FlowViewModel's cleanup to this ViewModel's lifecycle.
        onfidoViewModel.onClear()
    }
}
