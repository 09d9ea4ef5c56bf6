/*
 * Wraps an EventStorage so callers never see its exceptions: reads fall back to an empty set, and
 * writes run later on DelayedScope. Every failure is logged and published as a DispatchException
 * through the event messenger. After close, reads return empty and writes are dropped with a
 * warning; the wrapped storage itself is not closed here.
 */
package app.config

import app.broadcast.Logger2
import app.coroutines.DelayedScope
import app.crypto.StringLookup
import kotlinx.coroutines.launch

class StorageWrapper(
  private val storage: EventStorage, private val eventPublisher: InternalEventMessenger
) : EventStorage {
  /**
   * Checked only when a call is made, so writes launched before close still run.
   */
  private var closed = false

  override fun getEvents(): Collection<TriggerEventBase> {
    if (closed) {
      Logger2.log(
        this, Logger2.LogLevel.W,
        message = { StringLookup.lookupSecureString("545") }
      )

      return setOf()
    }

    return try {
      storage.getEvents()
    } catch (ex: Exception) {

      Logger2.log(
        this, Logger2.LogLevel.E, ex,
        message = { StringLookup.lookupSecureString("548") })
      publishFailure(ex)
      setOf()
    }
  }

  /**
   * The log message includes the event's text form and is built even when the write succeeds.
   */
  override fun addEvent(c: TriggerEventBase) {
    runOrQueue(
      message = StringLookup.lookupSecureString("88") + c
    ) {
      storage.addEvent(c)
    }
  }

  override fun addEvents(c: Set<TriggerEventBase>) {
    runOrQueue(
      message = StringLookup.lookupSecureString("90") + c
    ) {
      storage.addEvents(c)
    }
  }

  override fun close() {
    closed = true
  }

  private fun runOrQueue(message: String, block: () -> Unit) {
    if (closed) {
      Logger2.log(
        this, Logger2.LogLevel.W,
        message = { StringLookup.lookupSecureString("13") + message })
      return
    } else {
      DelayedScope.launch {
        try {
          block()
        } catch (ex: Exception) {

          Logger2.log(
            this, Logger2.LogLevel.E, ex,
            message = { StringLookup.lookupSecureString("14") + message })
          publishFailure(ex)
        }
      }
    }
  }

  /**
   * Publisher errors are only logged, so reporting a failure never throws back into the caller or
   * the coroutine.
   */
  private fun publishFailure(throwable: Throwable) {
    try {
      eventPublisher.publish(
        DispatchException(
          StringLookup.lookupSecureString("86"),
          throwable
        ), DispatchException::class.java
      )
    } catch (ex: Exception) {
      Logger2.log(
        this, Logger2.LogLevel.E, ex,
        message = { StringLookup.lookupSecureString("19") })

    }
  }
}
