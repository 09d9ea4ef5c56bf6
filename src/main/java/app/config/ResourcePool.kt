/*
 * Guards a single outbound object with a one-permit semaphore: acquire creates and hands out an
 * object only while the permit is free, and release discards it and frees the permit. Both run
 * under the pool's monitor, so checking the permit and creating or discarding happen as one step.
 * Each non-null acquire should be paired with one release.
 */
package app.config

import app.broadcast.Logger2
import app.crypto.StringLookup
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore

abstract class ResourcePool<T> {
  private val semaphore = Semaphore(1)
  fun acquire(): T? {
    synchronized(this) {
      // tryAcquire never waits, so a second acquire while the object is out returns null instead
      // of blocking.
      return if (semaphore.tryAcquire()) {
        Logger2.log(
          this,
          message = { "${StringLookup.lookupSecureString("218")}$this" })
        create2()
      } else {
        Logger2.log(
          this,
          message = { StringLookup.lookupSecureString("220") })
        null
      }
    }
  }

  abstract fun discard(
    outboundObject: T,
    isSuccessful: Boolean,
  )

  abstract fun create2(): T

  fun release(
    outboundObject: T,
    isSuccessful: Boolean,
  ): Boolean {
    synchronized(this) {
      // Zero permits means an object is out; otherwise nothing was acquired, so release discards
      // nothing and returns false.
      return if (semaphore.availablePermits == 0) {
        discard(outboundObject, isSuccessful)
        Logger2.log(
          this,
          logLevel = Logger2.LogLevel.V,
          message = { "${StringLookup.lookupSecureString("216")}$this" })
        semaphore.release()
        true
      } else {
        Logger2.log(
          this,
          logLevel = Logger2.LogLevel.W,
          message = { "${StringLookup.lookupSecureString("210")}$outboundObject${StringLookup.lookupSecureString("211")}$isSuccessful${StringLookup.lookupSecureString("212")}" })
        false
      }
    }
  }

  /**
   * True while an object is out; read without taking the monitor.
   */
  fun isFull(): Boolean {
    return semaphore.availablePermits == 0
  }

  // Blocks until the single permit is free, then hands it back at once.
  @Throws(InterruptedException::class)
  fun awaitAll() = runBlocking {
    semaphore.acquire()
    try {
    } finally {
      semaphore.release()
    }
  }
}
