/*
 * Declares Placeholder, an empty class with no members, state or behavior.
 */
package priravan.ui.u7f4c2886.k4b6c881c.empty

class Placeholder
