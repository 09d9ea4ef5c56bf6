package com.dallavex.verification.android.capture.ui.country

/**
 * The countries a document step offers when it names none: the builders pass NO_COUNTRY.
 */
enum class CountryAlternatives {
    NO_COUNTRY
}
