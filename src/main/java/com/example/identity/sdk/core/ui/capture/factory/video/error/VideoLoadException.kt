/*
 * Exception type whose message is read from StringDecoder on construction.
 */
package com.example.identity.sdk.core.ui.capture.factory.video.error

import app.crypto.StringDecoder

internal class VideoLoadException : Exception(StringDecoder.lookupSecureString("14980"))
