package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451

/** The direction the classic flow moves to a step in: back is left to right, forward right to left. */
enum class NavigationTarget {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    NO_DIRECTION
}
