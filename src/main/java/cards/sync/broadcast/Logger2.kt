package cards.sync.broadcast

import app.logging.EngagementLogger

/** The engagement logger ([EngagementLogger]) under this name, with the level names its callers use. */
object Logger2 : EngagementLogger() {
    object LogLevel : Levels()
}
