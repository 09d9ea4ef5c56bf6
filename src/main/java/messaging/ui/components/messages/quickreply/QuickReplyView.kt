package messaging.ui.components.messages.quickreply

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.chip.ChipGroup
import priravan.ui.u7f4c2886.R
import sdk.ui.android.Renderable

/**
 * A view for handling quick reply options.
 *
 * This view contains a ChipGroup that is populated programmatically via QuickReplyOptions that
 * are taken from the state of the current rendering.
 *
 * To use this view, attach it to your UI layout then render it with QuickReplyOptionRendering, which
 * will automatically populate and set child views on it.
 */
internal class QuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<QuickReplyOptionRendering> {

    private val quickReplyChipGroup: ChipGroup
    private var rendering: QuickReplyOptionRendering = QuickReplyOptionRendering()

    init {
        inflate(context, R.layout.zuia_view_quick_reply, this)
        quickReplyChipGroup = findViewById(R.id.zuia_quick_reply_chip_group)
        // Align the chips to the end
        (quickReplyChipGroup.layoutParams as LayoutParams).apply {
            gravity = Gravity.END
        }

        // Render initial state.
        render { it }
    }

    private fun createOptionChip(id: String, text: String): View {
        return QuickReplyOptionView(context).apply {
            render {
                it.toBuilder().state {
                    // The chip takes its colour from this view's rendering when it is built, so a
                    // colour change only shows after the next render.
                    it.copy(
                        id,
                        text,
                        this@QuickReplyView.rendering.state.color
                    )
                }.onOptionClicked { selectedId, selectedText ->
                    this@QuickReplyView.rendering.onOptionClicked?.invoke(QuickReplyOption(selectedId, selectedText))
                    // Disable the unselected chips once a chip is clicked
                    for (childIndex in 0 until quickReplyChipGroup.childCount) {
                        (quickReplyChipGroup.getChildAt(childIndex) as? QuickReplyOptionView)?.let { chip ->
                            if (!chip.isSelected && chip.childCount > 0) {
                                // Only the first child is disabled, so an option with no children
                                // is skipped and the chip itself stays enabled.
                                chip.getChildAt(0).isEnabled = false
                            }
                        }
                    }
                }.build()
            }
        }
    }

    override fun render(renderingUpdate: (QuickReplyOptionRendering) -> QuickReplyOptionRendering) {
        rendering = renderingUpdate(rendering)
        // Every render replaces all chips, so any disabled state from an earlier click is lost and
        // each option starts enabled again.
        quickReplyChipGroup.removeAllViews()
        rendering.state.quickReplyOptions.forEach {
            quickReplyChipGroup.addView(createOptionChip(it.id, it.text))
        }
    }
}
