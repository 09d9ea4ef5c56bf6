/*
 * Declares a Dagger subcomponent whose bindings come from NavigationModule and which injects
 * DocumentFragmentFactory and ContentFragment; a parent graph builds it through the argument-less
 * Factory.
 */
package com.sdk.android.client.feature.ui.document.di

import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.FeatureScope
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import dagger.Subcomponent

/**
 * Within one instance of this subcomponent, FeatureScope lets both inject targets share the scoped
 * Navigator.
 */
@FeatureScope
@Subcomponent(modules = [NavigationModule::class])
internal interface NavigationComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): NavigationComponent
    }

    fun inject(fragment: DocumentFragmentFactory)

    fun inject(fragment: ContentFragment)
}
