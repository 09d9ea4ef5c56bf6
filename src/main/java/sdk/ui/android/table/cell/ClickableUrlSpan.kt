package sdk.ui.android.table.cell

import android.text.style.URLSpan
import android.view.View

/**
 * Routes URL clicks to the cell's text click handler, falling back to the default behaviour.
 */
internal class ClickableUrlSpan(private val span: URLSpan, url: String, private val cellView: CellView) : URLSpan(url) {
    override fun onClick(widget: View) {
        // A non-null result consumes the click; null falls through to the default URL handling.
        cellView.rendering.onCellTextClicked?.let { if (it.invoke(url) != null) return }
        super.onClick(widget)
    }
}
