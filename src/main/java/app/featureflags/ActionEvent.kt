package app.featureflags

/** Told to the app when no triggered action answered a trigger event of [type] ([app.config.TriggerManager]). */
data class ActionEvent(val type: String)
