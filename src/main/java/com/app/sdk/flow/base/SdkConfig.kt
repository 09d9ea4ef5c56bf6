package com.app.sdk.flow.base

/** The SDK's run configuration. */
class SdkConfig(val theme: ThemeMode? = null)
