package app.broadcast

/** The engagement logger's levels under this name. */
typealias LogLevel = app.logging.EngagementLogger.LogLevel
