package app.sdk.verification.document.model.details

/** Which pages of a generic document are captured. */
enum class GenericDocPages {
    FRONT_AND_BACK
}
