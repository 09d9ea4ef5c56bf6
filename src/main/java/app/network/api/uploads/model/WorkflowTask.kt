/*
 * Holds one workflow task that kotlinx.serialization reads from and writes to JSON, with a
 * free-form configuration object.
 */
package app.network.api.uploads.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * If the configuration key is absent, configuration becomes an empty object; a present JSON null
 * is kept as null.
 */
@Serializable
data class WorkflowTask(
    val id: String?,
    val taskDefId: String?,
    val configuration: JsonObject? = JsonObject(emptyMap()),
    val hasNextTask: Boolean?
) {}
