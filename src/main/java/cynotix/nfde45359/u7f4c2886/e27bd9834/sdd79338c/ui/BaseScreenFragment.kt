package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.setVisibleOrGone
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton

/**
 * An intro screen: a title, a subtitle, the steps ahead as numbered bullets (after an optional info
 * text) and a next button, which hands the screen's request key back to its parent.
 */
abstract class BaseScreenFragment : BaseFragment2(R.layout.fragment_intro_screen) {

    fun initArguments(
        requestKey: String,
        title: String,
        subtitle: String,
        bullets: List<String>,
        infoText: String? = null,
        hasTitleIcon: Boolean = false,
        hasFullScreenMode: Boolean = false,
    ) {
        arguments = bundleOf(
            KEY_REQUEST to requestKey,
            KEY_TITLE to title,
            KEY_SUBTITLE to subtitle,
            KEY_BULLETS to ArrayList(bullets),
            KEY_INFO to infoText,
            KEY_TITLE_ICON to hasTitleIcon,
            KEY_FULL_SCREEN to hasFullScreenMode,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<View>(R.id.titleIcon).setVisibleOrGone(arguments.getBoolean(KEY_TITLE_ICON))
        view.findViewById<TextView>(R.id.title).text = arguments.getString(KEY_TITLE)
        view.findViewById<TextView>(R.id.subtitle).text = arguments.getString(KEY_SUBTITLE)
        view.findViewById<TextView>(R.id.infoText).apply {
            text = arguments.getString(KEY_INFO)
            setVisibleOrGone(arguments.getString(KEY_INFO) != null)
        }
        val steps = view.findViewById<LinearLayout>(R.id.stepsContainer)
        val bullets = arguments.getStringArrayList(KEY_BULLETS).orEmpty()
        bullets.forEachIndexed { index, bullet ->
            steps.addView(StepBulletView(requireContext()).apply {
                setStepInfo(index + 1, bullet)
                if (index == 0) hideSeparator(true)
                if (index == bullets.lastIndex) hideSeparator(false)
            })
        }
        view.findViewById<ActionButton>(R.id.next).setOnClickListener(::onNextClicked)
    }

    open fun onNextClicked(view: View) {
        parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, Bundle())
        nextActionListener?.onNext()
    }

    private companion object {
        const val KEY_REQUEST = "request_key"
        const val KEY_TITLE = "title"
        const val KEY_SUBTITLE = "subtitle"
        const val KEY_BULLETS = "bullets"
        const val KEY_INFO = "info_text"
        const val KEY_TITLE_ICON = "has_title_icon"
        const val KEY_FULL_SCREEN = "has_full_screen_mode"
    }
}
