package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The picture just taken, shown on the capture screen's confirmation step. */
class ConfirmationImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
