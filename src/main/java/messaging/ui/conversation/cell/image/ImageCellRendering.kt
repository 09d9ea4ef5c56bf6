/*
 * Holds an image cell's state and an optional String click callback, both copied from a Builder
 * when constructed. toBuilder seeds a Builder from an existing rendering, so fields can be changed
 * and a new rendering built.
 */
package messaging.ui.conversation.cell.image

class ImageCellRendering(
  builder: Builder
) {

  internal val state = builder.state
  internal val onImageCellClicked = builder.onImageCellClicked

  constructor() : this(
    builder = Builder()
  )

  fun toBuilder() = Builder(this)

  class Builder {

    @set:JvmSynthetic
    internal var state = ImageMessageCell()
    @set:JvmSynthetic
    internal var onImageCellClicked: ((String) -> Unit)? = null

    constructor()

    constructor(rendering: ImageCellRendering = ImageCellRendering()) : this() {
      onImageCellClicked = rendering.onImageCellClicked
      state = rendering.state
    }

    fun build(): ImageCellRendering =
      ImageCellRendering(
        builder = this
      )

    fun onImageCellClicked(onImageCellClicked: ((String) -> Unit)?) = apply {
      this.onImageCellClicked = onImageCellClicked
    }

    // The lambda receives the current state and returns its replacement, so each update builds on
    // the earlier ones.
    fun state(stateUpdate: ImageMessageCell.() -> ImageMessageCell) = apply {
      this.state = stateUpdate(this.state)
    }
  }
}
