package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list of countries on the country selection screen. */
class CountryListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
