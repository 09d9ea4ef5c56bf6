/*
 * Models a participant as a closed set of three cases: two data classes that each wrap a String
 * value and differ only by type, and a singleton that carries no data.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup

sealed class Participant {
    data class NameParticipant(val value: String) : Participant() {
        override fun toString(): String =
            "${StringLookup.lookupSecureString("26424")}$value${StringLookup.lookupSecureString("26425")}"
    }
    data class IdParticipant(val value: String) : Participant() {
        override fun toString(): String =
            "${StringLookup.lookupSecureString("26447")}$value${StringLookup.lookupSecureString("26448")}"
    }
    object UnknownParticipant : Participant()
}
