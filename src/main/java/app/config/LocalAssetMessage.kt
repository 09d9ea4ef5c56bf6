/*
 * Keeps a campaign's remote-to-local asset path map. The setter stores a copy and the getter
 * returns another copy, so callers cannot change it.
 */
package app.config

import org.json.JSONObject

abstract class LocalAssetMessage protected constructor(json: JSONObject) : Campaign(json) {
    private var remoteToLocalAssetPaths: Map<String, String> = LinkedHashMap()

    override fun setAssetPaths(
        remoteAssetToLocalAssetPaths: Map<String, String>,
    ) {
        this.remoteToLocalAssetPaths = HashMap(remoteAssetToLocalAssetPaths)
    }

    fun getAssetPaths(): Map<String, String> = remoteToLocalAssetPaths.toMap()
}
