package cynotix.nfde45359.j81ed9c9c.e5c032c39

/** A server-side check asked for with a document upload, known by its API id. */
data class ValidationType(private val id: String) {
    fun getId(): String = id

    companion object {
        @JvmStatic
        fun fromId(id: String): ValidationType = ValidationType(id)
    }
}
