/*
 * Holds one shared Marker instance; the private constructor allows no others.
 */
package app.config

class Marker private constructor() {
    companion object {
        @JvmField
        val marker: Marker = Marker()
    }
}
