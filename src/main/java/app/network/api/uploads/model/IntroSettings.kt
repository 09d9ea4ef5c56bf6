package app.network.api.uploads.model

import kotlinx.serialization.Serializable

/**
 * @property showIntro Whether the intro should be shown or not
 * */
@Serializable
data class IntroSettings(val showIntro: Boolean) {
    /**
     * The serialization plugin adds serializer() to this companion object alongside noOp.
     */
    companion object {
        fun noOp() {}
    }
}
