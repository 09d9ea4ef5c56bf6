package app.config

import android.content.Context
import cards.sync.enums.Capability
import java.util.EnumSet

/** Remembers the SDK metadata and capabilities last sent, so a request carries them only when they change. */
class SdkMetadataCache(context: Context, apiKey: String) {
    private val prefs = context.getSharedPreferences("engagement.sdk_metadata.$apiKey", Context.MODE_PRIVATE)

    /** [metadata] under its key when it differs from what was sent last (then it counts as sent), else nothing. */
    fun getChangedMetadata(metadata: String?): MutableMap<String, String?> {
        val changed = mutableMapOf<String, String?>()
        if (metadata != null && metadata != prefs.getString(METADATA, null)) {
            changed[METADATA] = metadata
            prefs.edit().putString(METADATA, metadata).apply()
        }
        return changed
    }

    fun setCapabilities(capabilities: EnumSet<Capability>) {
        prefs.edit().putString(CAPABILITIES, Capability.encodeSet(capabilities).toString()).apply()
    }

    private companion object {
        const val METADATA = "sdk_metadata"
        const val CAPABILITIES = "capabilities"
    }
}
