package app.config

/** The text form of an event's data that [TriggerEventStore] keys unique events by. */
class EventDataFormatter {
    companion object {
        @JvmStatic
        fun format(event: TriggerEventBase): String = event.json?.toString() ?: ""
    }
}
