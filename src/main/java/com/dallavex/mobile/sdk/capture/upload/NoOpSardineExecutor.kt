package com.dallavex.mobile.sdk.capture.upload

import android.content.Context
import app.core.network.auth.token.AuthToken
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor

/** The executor used when no biometrics implementation is there: each upload goes on at once. */
internal object NoOpSardineExecutor : SardineExecutor {
    override fun initializeSardine(token: AuthToken, context: Context, isBehaviourBiometricsEnabled: Boolean) = Unit

    override fun upload(onSuccess: () -> Unit, onError: (Throwable) -> Unit) = onSuccess()
}
