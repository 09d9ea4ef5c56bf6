package sdk.ui.android.components.composer

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.isVisible
import sdk.ui.android.R
import sdk.ui.android.Renderable

/**
 * The conversation's composer: the input, the send button (a blank input sends nothing) and the attach button, whose
 * menu offers the camera and the gallery the state supports and hands the chosen item's id on.
 */
class ComposerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), Renderable<ComposerRendering> {

    private var rendering = ComposerRendering()
    private val input: EditText
    private val sendButton: Button
    private val attachButton: View
    private val attachmentMenu = AttachmentMenuView(context)
    private val attachmentPopup = PopupWindow(attachmentMenu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.zuia_view_composer, this)
        input = findViewById(R.id.zuia_composer_input)
        sendButton = findViewById(R.id.zuia_send_button)
        attachButton = findViewById(R.id.zuia_attach_button)
        sendButton.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                rendering.onSendButtonClicked(text)
                input.text.clear()
            }
        }
        attachButton.setOnClickListener { attachmentPopup.showAsDropDown(attachButton) }
        attachmentMenu.setOnItemClickListener { itemId ->
            attachmentPopup.dismiss()
            rendering.onAttachButtonClicked(itemId)
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) rendering.onTyping()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        render { it }
    }

    override fun render(renderingUpdate: (ComposerRendering) -> ComposerRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        visibility = state.visibility
        input.isEnabled = state.enabled
        sendButton.isEnabled = state.enabled
        input.filters = arrayOf(InputFilter.LengthFilter(state.inputMaxLength))
        attachButton.isVisible = state.showAttachment && (state.cameraSupported || state.gallerySupported)
        attachmentMenu.setCameraSupported(state.cameraSupported)
        attachmentMenu.setGallerySupported(state.gallerySupported)
        state.buttonColor?.let { sendButton.backgroundTintList = ColorStateList.valueOf(it) }
    }
}
