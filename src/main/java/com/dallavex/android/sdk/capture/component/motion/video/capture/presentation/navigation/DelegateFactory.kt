package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import androidx.lifecycle.SavedStateHandle
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import javax.inject.Provider

/** Makes the host's view model from the host's navigation and the values the host hands in. */
internal class DelegateFactory(private val navigationProvider: Provider<Navigator>) {

    fun get(savedStateHandle: SavedStateHandle, useMLKit: Boolean, avcComponentName: String): AvcHostViewModel {
        val navigation = navigationProvider.get()
        return AvcHostViewModel(savedStateHandle, useMLKit, avcComponentName, navigation.navigator, navigation.navigationManagerHolder)
    }
}
