/*
 * Lets Dagger supply Resources by reading them from whichever Context the enclosing graph binds.
 */
package com.app.features.flow.sdk.ui.screens.di

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
interface ResourcesModule {

	companion object {
		@Provides
		fun provideResources(context: Context): Resources {
			return context.resources
		}
	}
}
