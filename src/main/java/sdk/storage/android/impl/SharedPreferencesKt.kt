/*
 * Runs a block of editor changes on SharedPreferences, then applies them asynchronously.
 */
package sdk.storage.android.impl

import android.content.SharedPreferences

internal fun SharedPreferences.update(function: SharedPreferences.Editor.() -> Unit) = edit(function)

private fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
    edit().apply(block).apply()
}
