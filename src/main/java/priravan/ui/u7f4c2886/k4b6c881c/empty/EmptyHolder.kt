/*
 * Declares an empty class with no members, state or behaviour.
 */
package priravan.ui.u7f4c2886.k4b6c881c.empty

class EmptyHolder
