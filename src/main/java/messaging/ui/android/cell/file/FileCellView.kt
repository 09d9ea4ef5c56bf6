/*
 * Shows a file attachment as an icon, a name and a formatted size, driven by a FileCellRendering.
 * The init block applies a theme overlay, inflates the layout, sets padding and click flags, finds
 * the child views, then renders once with an identity update so the default state is displayed.
 * Each render call replaces the stored rendering and reapplies every state field.
 */
package messaging.ui.android.cell.file

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.text.format.Formatter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StyleRes

import messaging.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ThemeUtils
import sdk.ui.android.utils.debounceClick as debounce

internal class FileCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<FileCellRendering> {

    private var rendering = FileCellRendering()
    private val fileIcon: ImageView
    private val fileName: TextView
    private val fileSize: TextView

    init {
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_TextCellStyle, false)
        inflate(context, R.layout.zuia_view_file_cell, this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val horizontalMessagePadding = context.resources.getDimensionPixelSize(R.dimen.zuia_horizontal_message_padding)
        val verticalMessagePadding = context.resources.getDimensionPixelSize(R.dimen.zuia_vertical_message_padding)
        setPaddingRelative(
            horizontalMessagePadding,
            verticalMessagePadding,
            horizontalMessagePadding,
            verticalMessagePadding
        )

        isClickable = true
        isFocusable = true

        fileIcon = findViewById(R.id.zuia_file_icon)
        fileName = findViewById(R.id.zuia_file_name)
        fileSize = findViewById(R.id.zuia_file_size)

        // Must follow the findViewById calls, since render writes to those child views.
        render { it }
    }

    /**
     * Pass in the file size in bytes and it'll use
     * the system settings to format the size label
     *
     */
    private fun formatFileSize(fileSize: Long): String {
        // From API 26 the formatter uses units of 1000, so bytes are rescaled to keep the binary
        // magnitude: 1,048,576 bytes becomes 1,000,000 and shows as 1.0 MB.
        val adjustedFileSize = if (Build.VERSION.SDK_INT >= 26) {
            fileSize * 1000 * 1000 / 1024 / 1024
        } else {
            fileSize
        }
        return Formatter.formatFileSize(context, adjustedFileSize)
    }

    override fun render(renderingUpdate: (FileCellRendering) -> FileCellRendering) {
        rendering = renderingUpdate(rendering)
        fileName.text = rendering.state.fileName
        fileSize.text = formatFileSize(rendering.state.fileSize)
        // The drawable is set before tinting so that the tint lands on the new background; a
        // colour alone tints whatever background already exists.
        rendering.state.backgroundDrawable?.let { setBackgroundResource(it) }
        rendering.state.backgroundColor?.let { background?.setTint(it) }

        // Falls back to the theme's android:textColor when no colour is given.
        val textColor = rendering.state.textColor
            ?: ThemeUtils.resolveThemeColor(context, android.R.attr.textColor)

        fileName.setTextColor(textColor)
        fileSize.setTextColor(textColor)

        // A null iconColor leaves the icon's current filter unchanged.
        rendering.state.iconColor?.let {
            fileIcon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }

        // The listener is replaced on every render, and the lambda reads the rendering field at
        // click time.
        setOnClickListener(debounce { rendering.onCellClicked() })
    }
}
