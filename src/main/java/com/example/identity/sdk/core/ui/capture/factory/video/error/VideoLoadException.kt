package com.example.identity.sdk.core.ui.capture.factory.video.error

import runtime.strings.StringDecoder

/**
 * The message is looked up when each instance is constructed.
 */
internal class VideoLoadException : Exception(StringDecoder.lookupSecureString("14980"))
