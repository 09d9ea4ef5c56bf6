package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.CountryItemBinding
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.CountrySelectionHeaderBinding

/** Rows are header texts (string resources) and countries. */
internal class CountryListAdapter(
    private val rows: List<Any>,
    private val onCountryClick: (CountryCode) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is CountryCode) COUNTRY else HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = if (viewType == COUNTRY) {
            CountryItemBinding.inflate(inflater, parent, false).root
        } else {
            CountrySelectionHeaderBinding.inflate(inflater, parent, false).root
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is CountryCode -> CountryItemBinding.bind(holder.itemView).apply {
                countryName.text = row.displayName
                root.setOnClickListener { onCountryClick(row) }
            }
            else -> CountrySelectionHeaderBinding.bind(holder.itemView).headerText.setText(row as Int)
        }
    }

    private companion object {
        const val HEADER = 0
        const val COUNTRY = 1
    }
}
