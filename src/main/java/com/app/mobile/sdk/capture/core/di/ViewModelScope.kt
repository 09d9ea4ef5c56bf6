package com.app.mobile.sdk.capture.core.di

import javax.inject.Scope

/** One instance per component kept in a ViewModel, so it lives as long as that ViewModel. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelScope
