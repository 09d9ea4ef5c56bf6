package com.app.network.api.annotation

/** The API version a service call goes to: ApiFetcher puts it as the first segment of the call's path. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion(val version: String)
