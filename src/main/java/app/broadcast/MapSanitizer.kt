/*
 * Drops entries whose keys are not Strings, turns Date values into long-style text and normalizes
 * nested maps the same way, recursively.
 */
package app.broadcast

import app.crypto.StringLookup
import cards.sync.format.DateStyle

@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K, V>.normalizeMap(): Map<K, V> {
  run {

    // Non-String keys here only trigger one warning; the filter below removes them.
    val offenders = filterNot { it.key is String }
    if (offenders.isNotEmpty()) Logger2.log(this, Logger2.LogLevel.W, null, false) { StringLookup.lookupSecureString("5307") }
  }

  return asSequence()
      .filter { it.key is String }
      .associate {
        it.key to when (it.value) {
          is java.util.Date -> (it.value as java.util.Date).formatDate(DateStyle.LONG) as V
          is Map<*, *> -> (it.value as Map<*, *>).normalizeMap() as V
          else -> it.value
        }
      }
}
