package app.config

import app.crypto.StringLookup
import app.broadcast.KeyNormalizer
import app.broadcast.Logger2
import app.broadcast.Logger2.log

object InputValidator {

    /**
     * @param value The value to check
     * @return Returns true if the value isn't null, otherwise it logs a warning and returns false.
     */
    @JvmStatic
    fun isPresent(value: String?): Boolean {
        // A null value is the only thing rejected here; an empty string counts as present.
        return if (value == null) {
            log(Logger2.LogLevel.W) { StringLookup.lookup("49") }
            false
        } else {
            true
        }
    }

    /**
     * @param key The value to check.
     * @return Returns true if the value is not null and isn't contained in the `blocklistedAttributes` set, otherwise logs a warning and returns false.
     */
    @JvmStatic
    fun isNotBlocklisted(key: String?, blocklistedAttributes: Set<String>): Boolean {
        if (key == null) {
            log(Logger2.LogLevel.W) { StringLookup.lookup("320") }
            return false
        }
        // Matching is exact set membership, so a key differing only in case or surrounding
        // whitespace passes.
        return if (blocklistedAttributes.contains(key)) {
            log(Logger2.LogLevel.W) { StringLookup.lookup("324") + key + '.' }
            false
        } else {
            true
        }
    }

    /**
     * @param values Strings to be sanitized.
     */
    @JvmStatic
    fun sanitizeAll(values: Array<String?>): Array<String> {
        // Every element, null included, goes through KeyNormalizer.normalize, so the result has
        // the same length and order as the input with no nulls left.
        return values.map { KeyNormalizer.normalize(it) }.toTypedArray()
    }
}
