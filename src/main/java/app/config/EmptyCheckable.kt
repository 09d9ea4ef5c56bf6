package app.config

/** A part of a request or payload that can be empty (nothing to send). */
interface EmptyCheckable {
    val isEmpty: Boolean
}

/** [EmptyCheckable] under this name. */
typealias Emptyable = EmptyCheckable

/** [EmptyCheckable] under this name. */
typealias PayloadSection = EmptyCheckable
