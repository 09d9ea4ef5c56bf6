package cards.sync.support

import app.logging.EngagementLogger

/** The engagement logger ([EngagementLogger]) under this name, with the level names its callers use. */
object Logger : EngagementLogger() {
    object Priority : Levels()
}
