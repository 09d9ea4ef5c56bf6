package app.logging

/** The engagement logger ([EngagementLogger]) under the name the chat and settings code imports. */
object Logger2 : EngagementLogger()
