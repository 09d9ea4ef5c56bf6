package com.dallavex.mobile.sdk.capture.upload.error

import com.client.sdk.api.exceptions.ServiceException
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import retrofit2.HttpException

/** Turns an API call's HTTP error into a [ServiceException] with the error body the parser reads from it. */
class ErrorHandler(private val errorParser: ErrorParser) {

    fun handleError(): CompletableTransformer =
        CompletableTransformer { upstream -> upstream.onErrorResumeNext { Completable.error(map(it)) } }

    private fun map(error: Throwable): Throwable =
        (error as? HttpException)?.response()?.let { errorParser.parseErrorFrom(it) }?.let(::ServiceException) ?: error
}
