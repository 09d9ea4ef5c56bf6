package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The SDK screens' indeterminate loading indicator. */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr)
