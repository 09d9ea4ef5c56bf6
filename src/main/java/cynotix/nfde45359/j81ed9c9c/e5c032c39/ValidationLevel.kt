package cynotix.nfde45359.j81ed9c9c.e5c032c39

/** How strictly the server applies a [ValidationType], known by its API id. */
data class ValidationLevel(private val id: String) {
    fun getId(): String = id

    companion object {
        @JvmStatic
        fun fromId(id: String): ValidationLevel = ValidationLevel(id)
    }
}
