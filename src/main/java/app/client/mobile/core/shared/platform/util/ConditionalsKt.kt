/*
 * Runs block on the receiver only when condition is true, and returns the receiver either way.
 */
package app.client.mobile.core.shared.platform.util

fun <T> T.applyIf(condition: Boolean, block: T.() -> Unit): T {
    if (condition) {
        block()
    }
    return this
}
