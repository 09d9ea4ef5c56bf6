/*
 * Takes triggered actions with an event time in seconds and reports which it accepts.
 */
package app.config

interface TriggerHandler : TriggerBase {
  fun onTriggered(
    triggeredAction: TriggerAction?,
    eventTimeInSeconds: Long
  )

  fun accepts(triggeredAction: TriggerAction?): Boolean
}
