package sdk.ui.android.common

internal object AlphaValues {
  /**
   * Alpha applied to a view while it is pressed.
   */
  const val TAPPED_ALPHA = 0.2f
  /**
   * The standard alpha for a divider.
   */
  const val DIVIDER_ALPHA = 0.12f
  /**
   * This is generally the border around a button or the outer stroke of a chip outline.
   */
  const val OUTER_STROKE_ALPHA = 0.35f
}
