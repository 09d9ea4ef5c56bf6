package app.feature.data.remote.model

import java.util.Locale

/** Side of a two-sided document. */
enum class DocumentSide {
    FRONT,
    BACK;

    /** The side's id as a lower-case token of its name. */
    val id: String
        get() = name.lowercase(Locale.ROOT)
}
