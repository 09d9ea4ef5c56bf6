/*
 * Vertical layout showing a title above a response text. It inflates its layout into itself and
 * looks up both text views. Each render applies an update to the stored ResponseRendering and
 * copies its title and response into those views.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import messaging.ui.android.R
import sdk.ui.android.Renderable

class ResponseView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0, 0), Renderable<ResponseRendering>  {

  private val itemHeader: TextView
  private val itemText: TextView

  private var rendering: ResponseRendering = ResponseRendering()


  init {
    inflate(context, R.layout.zuia_view_field_response, this)
    setOrientation(LinearLayout.VERTICAL)

    this.itemHeader = findViewById(R.id.zuia_form_response_title)
    this.itemText = findViewById(R.id.zuia_form_response_subtitle)

    // Must come after the view lookups, since render writes into both text views.
    render { it }
  }

  override fun render(renderingUpdate: (ResponseRendering) -> ResponseRendering) {
    this.rendering = renderingUpdate(rendering)

    itemHeader.text = rendering.state.title
    itemText.text = rendering.state.response
  }
}
