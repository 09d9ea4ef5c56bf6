/*
 * Declares a Dagger subcomponent, held to FeatureScope, that field-injects five screen classes
 * through matching inject overloads; its own graph adds only Resources via ResourcesModule.
 */
package com.app.features.flow.sdk.ui.screens.di

import dagger.Subcomponent
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.FeatureScope
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.quanenix.mobile.apps.client.ui.feature.poa.ProfileFragment
import com.quanenix.mobile.apps.client.ui.feature.common.DetailFragment
import com.app.sdk.identity.core.ui.poa.home.HomeFragment
import com.app.sdk.identity.core.ui.poa.screen.SearchFragment

@FeatureScope
@Subcomponent(
	modules = [ResourcesModule::class]
)
internal interface UiComponent {

	/**
	 * Create takes no arguments, so Context and every other dependency must already be bound in
	 * the parent component.
	 */
	@Subcomponent.Factory
	interface Factory {
		fun create(): UiComponent
	}

	fun inject(fragment: HomeFragment)
	fun inject(fragment: SearchFragment)
	fun inject(fragment: DetailFragment)
	fun inject(fragment: ProfileFragment)
	fun inject(fragment: PoaStepResultData)
}
