/*
 * Builds a fixed set of header name and value pairs for a HeaderInterceptor from a locale, version
 * name and OS version. The user agent and language tag are computed once at construction, and each
 * suspend lambda then just returns a stored or looked-up value.
 */
package app.core.api.headers

import java.util.Locale

import app.crypto.StringLookup

import sdk.network.HeaderInterceptor

/**
 * Provides headers to requests.
 *
 * @see HeaderInterceptor
 */
internal class HeaderProvider(
    locale: Locale = Locale.getDefault(),
    private val versionName: String,
    osVersion: String
) {
    private val userAgent =
        StringLookup.lookup("23909") + "$versionName${StringLookup.lookup("23910")}$osVersion${StringLookup.lookup("23911")}"
    /**
     * toLanguageTag yields a BCP 47 tag, so Locale.US becomes en-US.
     */
    private val localeString = locale.toLanguageTag()

    /**
     * Creates a [HeaderInterceptor] with this provider's header values.
     */
    fun createHeaderInterceptor(): HeaderInterceptor = HeaderInterceptor(
        setOf(
            StringLookup.lookup("23913") to suspend { StringLookup.lookup("23874") },
            StringLookup.lookup("23914") to suspend { StringLookup.lookup("23878") },
            StringLookup.lookup("23915") to suspend { localeString },
            StringLookup.lookup("23916") to suspend { userAgent },
            StringLookup.lookup("23917") to suspend { StringLookup.lookup("23889") },
            StringLookup.lookup("23918") to suspend { versionName }
        )
    )
}
