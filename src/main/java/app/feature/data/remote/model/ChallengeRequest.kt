/*
 * Models a challenge payload for kotlinx.serialization: an optional wrapper holds an id and a list
 * of steps, and each step decodes as a movement or recite variant chosen by its serial name.
 */
package app.feature.data.remote.model

import app.crypto.StringLookup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ChallengeRequest(
    val data: ChallengeData? = null
) {
    @Serializable
    data class ChallengeData(
        val id: String? = null,
        val challenge: List<ChallengeStep>? = null
    )

    @Serializable
    sealed class ChallengeStep {
        abstract val type: String
        /**
         * Typed as Any so each variant can narrow it: movement uses a String, recite a list of
         * Ints.
         */
        abstract val query: Any

        // Only the query is serialized; the type is restored from its default.
        @SerialName("movement")
        @Serializable
        data class MovementStep(
            override val query: String,
            @Transient
            override val type: String = StringLookup.lookupSecureString("18758")
        ) : ChallengeStep()

        /**
         * Its type is transient and filled from StringLookup at construction, so the payload never
         * sets it.
         */
        @SerialName("recite")
        @Serializable
        data class ReciteStep(
            override val query: List<Int>,
            @Transient
            override val type: String = StringLookup.lookupSecureString("18777")
        ) : ChallengeStep()
    }
}
