/*
 * Vertical list view showing each field response of its FormRenderingState as a ResponseView;
 * render applies the caller's update to the stored state, then rebuilds all children.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import messaging.ui.core.R
import sdk.ui.android.Renderable as ViewRenderer
import sdk.ui.android.utils.applyStyling

class FieldResponsesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs, defStyleRes), ViewRenderer<FormRenderingState> {
    private val spacing: Int
    private var rendering = FormRenderingState()

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        spacing = context.resources.getDimensionPixelOffset(R.dimen.zuia_spacing_small)
        setPadding(spacing, spacing, spacing, spacing)

        clipChildren = true
        orientation = VERTICAL
        applyStyling()

        // The identity update draws the default state once, so the view is filled before any
        // caller renders.
        render { it }
    }

    override fun render(renderingUpdate: (FormRenderingState) -> FormRenderingState) {
        rendering = renderingUpdate(rendering)
        // Children are rebuilt from scratch on each render; without clearing, every call would
        // append duplicate rows.
        removeAllViews()

        // Each field response is shown in its own ResponseView.
        rendering.state.fieldResponses.forEach { fieldResponse ->
            val responseView = ResponseView(context)
            responseView.render { rendering ->
                rendering.toBuilder()
                    .state {
                        // Positional copy: label and response fill the first two properties of the
                        // child's state.
                        it.copy(fieldResponse.label, fieldResponse.response)
                    }
                    .build()
            }
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Rows get spacing on every side, added to the container's equal padding.
            params.setMargins(spacing, spacing, spacing, spacing)
            addView(responseView, params)
        }
    }
}
