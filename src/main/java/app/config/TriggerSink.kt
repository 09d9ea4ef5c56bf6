/*
 * Accepts trigger events, failures paired with an action, a retry delay in milliseconds, and
 * updated lists of triggered actions.
 */
package app.config

interface TriggerSink : TriggerBase {
    fun trigger(triggerEvent: TriggerEvent)
    fun setRetryDelay(milliseconds: Long)
    fun triggerWithFailure(triggerEvent: TriggerEvent, failedAction: TriggerAction)
    fun updateTriggeredActions(triggeredActions: List<TriggerAction>)
}
