package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.sdk.flow.base.R

/** The SDK's mark at the foot of a screen, in a colour that reads on the background behind it. */
class WatermarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setLightBackground() {
        setTextColor(ContextCompat.getColor(context, R.color.onfidoColorContentMain))
    }

    fun setDarkBackground() {
        setTextColor(ContextCompat.getColor(context, R.color.onfidoColorContentMainDark))
    }
}
