package cards.sync.events

/** Tells the app that a templated message for the user could not be fetched. */
data class TemplatedUserEvent(val userId: String?)
