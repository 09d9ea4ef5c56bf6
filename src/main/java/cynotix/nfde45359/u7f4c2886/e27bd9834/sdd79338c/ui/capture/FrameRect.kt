package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/**
 * A rectangle given by its size and its top-left position
 *
 * @property width Width of the frame
 * @property height Height of the frame
 * @property left Distance from the left edge
 * @property top Distance from the top edge
 */
data class FrameRect(
    val width: Int,
    val height: Int,
    val left: Int,
    val top: Int
)
