/*
 * Extends TriggerBase with a lookup of string properties for a TriggerAction.
 */
package app.config

interface TriggeredActionPropertiesProvider : TriggerBase {

	fun getTriggeredActionProperties(triggeredAction: TriggerAction): Map<String, String>
}
