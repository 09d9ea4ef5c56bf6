package cards.sync.events

import app.config.ConfigurationProvider

/** Tells the app that sending a request failed. */
data class RequestExceptionEvent(val exception: Exception, val request: ConfigurationProvider)
