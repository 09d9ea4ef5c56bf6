/*
 * Retrofit interface whose single GET call emits one LivenessChallenges result as an RxJava
 * Single.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET

interface LivenessChallengeApi {
    @GET
    fun getLivenessChallenges(): Single<LivenessChallenges>
}
