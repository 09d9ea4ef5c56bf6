/*
 * Fragment that only inflates the progress dialog layout resource.
 */
package cynotix.nfde45359.workflow.core.ui

import androidx.fragment.app.Fragment
import com.app.sdk.flow.base.R

internal class ProgressDialogFragment : Fragment(R.layout.onfido_progress_dialog_layout)
