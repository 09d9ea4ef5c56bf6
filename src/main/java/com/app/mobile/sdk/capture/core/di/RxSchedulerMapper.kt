package com.app.mobile.sdk.capture.core.di

import dagger.Module

/**
 * The module that turns the graph's schedulers into the screens' navigation. Its provides
 * (SchedulersFactory, NavigationFactory) come with the navigator they make.
 */
@Module
internal object RxSchedulerMapper
