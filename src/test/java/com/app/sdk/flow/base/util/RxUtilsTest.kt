package com.app.sdk.flow.base.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

class RxUtilsTest {
    private val scheduler = TestScheduler()

    private fun failing(failures: Int, counter: IntArray): Single<String> = Single.defer {
        counter[0]++
        if (counter[0] <= failures) Single.error(IOException("attempt ${counter[0]}")) else Single.just("ok")
    }

    @Test
    fun retryWithDelayResubscribesAfterEachDelay() {
        val attempts = intArrayOf(0)
        val observer = failing(2, attempts).retryWithDelay(3, 100, TimeUnit.MILLISECONDS, scheduler).test()

        assertEquals(1, attempts[0])
        scheduler.advanceTimeBy(99, TimeUnit.MILLISECONDS)
        assertEquals(1, attempts[0])
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(2, attempts[0])
        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        assertEquals(3, attempts[0])
        observer.assertValue("ok")
    }

    @Test
    fun retryWithDelayGivesUpWithTheLastErrorAfterTheCount() {
        val attempts = intArrayOf(0)
        val observer = failing(10, attempts).retryWithDelay(2, 50, TimeUnit.MILLISECONDS, scheduler).test()

        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)

        assertEquals(3, attempts[0])
        observer.assertError { it is IOException && it.message == "attempt 3" }
    }

    @Test
    fun filterIsInstanceKeepsOnlyTheType() {
        Observable.just<Any>(1, "a", 2L, "b").filterIsInstance<String>().test().assertValues("a", "b")
    }

    @Test
    fun filterNotInstanceKeepsTheOtherTypes() {
        assertEquals(listOf<Any>(1, 2L), Observable.just<Any>(1, "a", 2L, "b").filterNotInstance<String>().toList().blockingGet())
    }
}
