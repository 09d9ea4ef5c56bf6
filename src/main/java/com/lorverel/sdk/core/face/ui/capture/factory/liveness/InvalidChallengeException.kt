/*
 * Exception whose message is a looked-up text prefix followed directly by the rejected challenge
 * string.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

import app.crypto.StringLookup

class InvalidChallengeException(challengeString: String) :
    Exception(StringLookup.lookup("14638") + challengeString)
