/*
 * Declares a store for trigger events: add one or a set, read them all, close.
 */
package app.config

interface EventStorage {
  fun addEvent(triggerEvent: TriggerEventBase)
  fun addEvents(triggerEvents: Set<TriggerEventBase>)
  fun getEvents(): Collection<TriggerEventBase>
  fun close()
}
