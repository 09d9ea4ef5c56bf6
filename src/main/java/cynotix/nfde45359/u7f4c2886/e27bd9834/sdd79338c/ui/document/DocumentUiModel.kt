/*
 * Holds what one row shows: a type, an icon drawable, and title and subtitle resources, where 0
 * means none.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.sdk.flow.base.DocumentType

open class DocumentUiModel(
    val documentType: DocumentType,
    @DrawableRes val iconRes: Int,
    @StringRes val titleId: Int,
    @StringRes val subtitleId: Int
)
