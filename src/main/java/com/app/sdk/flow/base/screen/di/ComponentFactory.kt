package com.app.sdk.flow.base.screen.di

import com.app.mobile.sdk.capture.core.di.AppComponent
import com.app.sdk.flow.base.screen.DocumentScreen
import com.app.sdk.flow.base.screen.FlowViewModel
import com.app.sdk.flow.base.screen.FlowViewModelFactory
import com.app.sdk.flow.base.screen.ViewModelMembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The component factory of [CaptureComponentViewModel], written as Dagger would generate it: the
 * FlowViewModel is made once per component (ViewModelScope) from the graph's flow config.
 */
internal object ComponentFactory {

    fun factory(): CaptureComponentViewModel.Factory = Factory

    private object Factory : CaptureComponentViewModel.Factory {
        override fun create(appComponent: AppComponent): CaptureComponentViewModel = Component(appComponent)
    }

    private class Component(appComponent: AppComponent) : CaptureComponentViewModel() {
        private val flowViewModelProvider: Provider<FlowViewModel> =
            DoubleCheck.provider<FlowViewModel>(FlowViewModelFactory.create { appComponent.flowConfig() })

        override val onfidoViewModel: FlowViewModel get() = flowViewModelProvider.get()

        override fun inject(fragment: DocumentScreen) =
            ViewModelMembersInjector.create(flowViewModelProvider).injectMembers(fragment)
    }
}
