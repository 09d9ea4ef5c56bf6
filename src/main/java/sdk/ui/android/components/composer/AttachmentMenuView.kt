/*
 * Shows a two-option attachment menu, camera and gallery, inflated from a layout into this frame.
 * Each option can be hidden when unsupported, and a tap passes that option's view id to a single
 * listener.
 */
package sdk.ui.android.components.composer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import sdk.ui.android.R

class AttachmentMenuView(
  context: Context
) : FrameLayout(context) {

  private var itemClickListener: ((itemId: Int) -> Unit)? = null
  private var cameraSupported: Boolean = true
  private var gallerySupported: Boolean = true
  /**
   * The lookup only works once the layout is inflated, so init must inflate before the first
   * access.
   */
  private val cameraTextView: View by lazy { findViewById<View>(R.id.menu_item_camera) }
  private val galleryTextView: View by lazy { findViewById<View>(R.id.menu_item_gallery) }

  init {
    inflate(context, R.layout.zuia_view_attachment_menu, this)
    // The listener is read at tap time, so it can be set later; taps before then do nothing.
    cameraTextView.setOnClickListener { itemClickListener?.invoke(R.id.menu_item_camera) }
    galleryTextView.setOnClickListener { itemClickListener?.invoke(R.id.menu_item_gallery) }
  }

  fun setCameraSupported(cameraSupported: Boolean) {
    this.cameraSupported = cameraSupported
    // GONE also frees the option's layout space.
    cameraTextView.visibility = if (cameraSupported) View.VISIBLE else View.GONE
  }

  fun setGallerySupported(gallerySupported: Boolean) {
    this.gallerySupported = gallerySupported
    galleryTextView.visibility = if (gallerySupported) View.VISIBLE else View.GONE
  }

  fun setOnItemClickListener(listener: (itemId: Int) -> Unit) {
    itemClickListener = listener
  }
}
