package vendor.mobile.sdk.main.core.impl.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.setGone as hide

public class DocumentSelectionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // The attributes are read into locals up front because the typed array is recycled at the
        // end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnfidoDocumentSelectionButton)
        val title = typedArray.getString(R.styleable.OnfidoDocumentSelectionButton_onfidoTitle)
        val description = typedArray.getString(R.styleable.OnfidoDocumentSelectionButton_onfidoDescription)
        // When the icon attribute is absent, the -1 default skips the drawable lookup below and
        // the layout's own image is kept.
        val iconResource = typedArray.getResourceId(R.styleable.OnfidoDocumentSelectionButton_onfidoIcon, ICON_RESOURCE_DEFAULT_VALUE)
        val titleBold = typedArray.getBoolean(R.styleable.OnfidoDocumentSelectionButton_onfidoTitleBold, false)

        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search the button's own children.
        val view = inflate(context, R.layout.onfido_document_selection_button, this)

        view.findViewById<TextView>(R.id.documentName).text = title
        view.findViewById<TextView>(R.id.documentDescription).text = description

        if (iconResource != ICON_RESOURCE_DEFAULT_VALUE) {
            val icon = ContextCompat.getDrawable(context, iconResource)
            view.findViewById<ImageView>(R.id.icon).setImageDrawable(icon)
        }
        // The check reads the TextView after assignment, so a null or empty description both lead
        // to hiding that view.
        if (view.findViewById<TextView>(R.id.documentDescription).text.isEmpty()) {
            view.findViewById<TextView>(R.id.documentDescription).hide()
        }
        if (titleBold) {
            // A null typeface with BOLD keeps the default font family and only adds the bold
            // style.
            view.findViewById<TextView>(R.id.documentName).setTypeface(null, Typeface.BOLD)
        }

        typedArray.recycle()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Reporting the Button class makes accessibility services announce this layout as a
        // button, and the spoken label is the title text alone.
        info?.className = Button::class.java.name
        info?.contentDescription = findViewById<TextView>(R.id.documentName).text
    }

    private companion object {
        private const val ICON_RESOURCE_DEFAULT_VALUE = -1
    }

}
