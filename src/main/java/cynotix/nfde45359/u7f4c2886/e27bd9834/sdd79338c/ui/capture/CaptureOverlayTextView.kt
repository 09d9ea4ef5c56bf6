/*
 * Shows instruction text over a capture screen and over the confirmation screen that follows,
 * using a main line and a secondary line inflated from one layout. Callers first pick a mode with
 * setCaptureOverlayText or setConfirmationOverlayText, which fill both lines from resources and
 * set their colours, margins, visibility and scrolling. setMainText, setTitle and setSecondaryText
 * then change one line at a time. The secondaryTextTruncatable flag links the setters to
 * onSizeChanged: while it is true, each resize trims the secondary text to the height left below
 * the main text. Both overlay setters clear the flag and nothing sets it back.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.crypto.StringLookup
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.Visibility as TextVisibility
import com.app.sdk.flow.base.util.color
import com.app.sdk.flow.base.util.limitLinesToHeight
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.setInvisible
import com.app.sdk.flow.base.util.setVisible
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import kotlin.math.min

internal class CaptureOverlayTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Both colours are resolved once here; the dark one is used by the capture and single-line
     * setters, and this one only by setConfirmationOverlayText.
     */
    private val primaryTextColor = context.color(R.color.onfidoColorContentMain)
    private val primaryTextColorDark = context.color(R.color.onfidoColorContentMainDark)
    /**
     * Starts true, so resizes trim the secondary text until either overlay setter runs.
     */
    private var secondaryTextTruncatable = true
    /**
     * A getter, so every access runs findViewById on the children inflated in init.
     */
    private val mainText: TextView get() = findViewById(R.id.mainText)
    private val secondaryText: TextView get() = findViewById(R.id.secondaryText)
    /**
     * A pixel offset read once in init and used as start and end margins.
     */
    private val sideMargin: Int

    init {
        // Inflates with this as the root, then limits the secondary text to the main text's size.
        // For example, main at 20px and secondary at 24px leaves the secondary at 20px.
        View.inflate(context, R.layout.onfido_overlay_text_view, this).also {
            with(it.findViewById<TextView>(R.id.secondaryText)) {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    min(
                        it.findViewById<TextView>(R.id.secondaryText).textSize,
                        it.findViewById<TextView>(R.id.mainText).textSize
                    )
                )
            }
        }
        sideMargin =
            resources.getDimensionPixelOffset(R.dimen.onfido_document_capture_text_side_margin)
    }

    /**
     * With the defaults, a bare call shows the main text without animation and applies the side
     * margins, which is how setMainText uses it.
     */
    private fun setMainTextVisibility(
        visibility: TextVisibility = TextVisibility.VISIBLE,
        withAnimation: Boolean = false,
        withMargin: Boolean = true
    ) {
        applyVisibility(
            mainText,
            visibility,
            withAnimation,
            withMargin
        )
    }

    /**
     * Uses the current laid-out heights. For example, a 300px view, an 80px main text and a 20px
     * top margin pass 200px to limitLinesToHeight.
     */
    private fun adjustSecondaryTextHeight() {
        // Limit the secondary text to the space left below the main text
        val newHeight = height - mainText.height

        val marginTop = with(secondaryText.layoutParams) {
            (this as LayoutParams).topMargin
        }
        secondaryText.limitLinesToHeight(newHeight - marginTop)
    }

    /**
     * Both defaults use the same lookup, so naming only one argument overwrites the other line
     * with that looked-up value instead of keeping it.
     */
    private fun setMainAndSecondaryText(
        mainText: String = StringLookup.lookupSecureString("13729"),
        secondaryText: String = StringLookup.lookupSecureString("13729")
    ) {
        this.mainText.text = mainText
        this.secondaryText.text = secondaryText
    }

    /**
     * Visibility changes first. withMargin then sets only the start and end margins, and the top
     * and bottom margins stay as they are. The cast requires the view's params to be this
     * RelativeLayout's LayoutParams.
     */
    private fun applyVisibility(
        view: TextView,
        visibility: TextVisibility,
        withAnimation: Boolean = false,
        withMargin: Boolean = true
    ) {
        when (visibility) {
            TextVisibility.VISIBLE -> view.setVisible(withAnimation)
            TextVisibility.INVISIBLE -> view.setInvisible(withAnimation)
            TextVisibility.GONE -> view.setGone(withAnimation)
        }
        if (withMargin) {
            with(view.layoutParams as LayoutParams) {
                marginStart = sideMargin
                marginEnd = sideMargin
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (secondaryTextTruncatable) {
            // Posting defers the trim until the children have been laid out at the new size, so
            // the heights it reads match that size.
            post {
                adjustSecondaryTextHeight()
            }
        }
    }

    /**
     * Sets the text for an ongoing capture. Document captures show both lines, and every other
     * type shows only the secondary line.
     */
    internal fun setCaptureOverlayText(
        captureType: CaptureType,
        documentTypeUIModel: DocumentTypeUiModel,
        documentSide: DocumentSide?
    ) {
        secondaryTextTruncatable = false
        // Clears only the movement method; maxLines and ellipsize keep whatever values they had.
        MovementHelper.disableScrolling(secondaryText)
        when (captureType) {
            CaptureType.DOCUMENT -> {
                val captureFrontPrimaryStringId =
                    documentTypeUIModel.captureFrontPrimaryLabel
                val captureBackPrimaryStringId =
                    documentTypeUIModel.captureBackPrimaryLabel
                val captureFrontSecondaryStringId =
                    documentTypeUIModel.captureFrontSecondaryLabel
                val captureBackSecondaryStringId =
                    documentTypeUIModel.captureBackSecondaryLabel
                // Any side other than FRONT, including null, takes the back labels.
                val (primaryString, secondaryString) =
                    if (documentSide == DocumentSide.FRONT) {
                        Pair(captureFrontPrimaryStringId, captureFrontSecondaryStringId)
                    } else {
                        Pair(captureBackPrimaryStringId, captureBackSecondaryStringId)
                    }
                setMainAndSecondaryText(
                    resources.getString(primaryString),
                    resources.getString(secondaryString)
                )
                // Side margins go on the secondary line here, while the main line keeps its
                // margins.
                with(secondaryText.layoutParams as LayoutParams) {
                    setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
                }
                mainText.setVisible()
            }

            // The margins are set on the main text even though it is hidden below. That text also
            // receives the looked-up default.
            CaptureType.VIDEO -> {
                val secondaryTextResourceID = R.string.onfido_video_capture_body
                with(mainText.layoutParams as LayoutParams) {
                    setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
                }

                setMainAndSecondaryText(
                    secondaryText = resources.getString(
                        secondaryTextResourceID,
                    )
                )
                mainText.setGone()
            }

            else -> {
                // Every capture type other than DOCUMENT and VIDEO gets the selfie body text.
                val secondaryTextResourceID =
                    R.string.onfido_selfie_capture_body
                setMainAndSecondaryText(
                    secondaryText = resources.getString(
                        secondaryTextResourceID,
                    )
                )
                mainText.setGone()
            }
        }

        secondaryText.setVisible()
        // Both lines use the dark colour whatever the branch, and requestLayout re-measures the
        // new text.
        mainText.setTextColor(primaryTextColorDark)
        secondaryText.setTextColor(primaryTextColorDark)
        requestLayout()
    }


    /**
     * Documents use the readability label of their document type, and every other type uses the
     * selfie confirmation body.
     */
    fun setConfirmationOverlayText(
        captureType: CaptureType, documentTypeUIModel: DocumentTypeUiModel
    ) {
        val secondaryTextResourceID = if (captureType == CaptureType.DOCUMENT) {
            documentTypeUIModel.readabilityCheckLabel
        } else {
            R.string.onfido_selfie_confirmation_body
        }
        setMainAndSecondaryText(
            secondaryText = resources.getString(
                secondaryTextResourceID,
            )
        )
        with(secondaryText.layoutParams as LayoutParams) {
            setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
        }

        mainText.setTextColor(primaryTextColor)
        secondaryText.setTextColor(primaryTextColor)
        mainText.setGone()
        secondaryText.setVisible()
        // Scrolling is enabled after the text is set, so long text scrolls in full instead of
        // being cut by truncation.
        MovementHelper.enableScrolling(secondaryText)
        secondaryTextTruncatable = false
    }

    /**
     * The content description defaults to the displayed string. notImportantForAccessibility only
     * ever sets NO and never restores it. readAccessibility moves accessibility focus to the main
     * text and sends a selected event.
     */
    internal fun setMainText(
        mainTextResId: Int, @StringRes contentDescription: Int = mainTextResId,
        readAccessibility: Boolean = false,
        notImportantForAccessibility: Boolean = false,
    ) {
        mainText.text = context.getString(mainTextResId)
        if (notImportantForAccessibility) mainText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        mainText.contentDescription = context.getString(contentDescription)
        if (readAccessibility) {
            mainText.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, null)
            mainText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
        mainText.setTextColor(primaryTextColorDark)
        setMainTextVisibility()
        requestLayout()
    }

    /** The main text as the screen's title (the document video's recording messages). */
    internal fun setTitle(@StringRes titleResId: Int) = setMainText(titleResId)

    /**
     * Also overwrites the main text through setMainAndSecondaryText's default. withMargin false
     * leaves the current margins in place.
     */
    internal fun setSecondaryText(secondaryTextResID: Int) {
        setMainAndSecondaryText(
            secondaryText = context.getString(
                secondaryTextResID,
            )
        )
        secondaryText.setTextColor(primaryTextColorDark)
        setSecondaryTextVisibility(
            TextVisibility.VISIBLE,
            withAnimation = false,
            withMargin = false
        )
        requestLayout()
    }

    /**
     * By default, showing or hiding the text also applies the side margins.
     */
    internal fun setSecondaryTextVisibility(
        visibility: TextVisibility,
        withAnimation: Boolean = false,
        withMargin: Boolean = true
    ) {
        applyVisibility(
            secondaryText,
            visibility,
            withAnimation,
            withMargin
        )
    }

    /**
     * Switches the secondary text between a fixed mode and a scrollable mode.
     */
    private object MovementHelper {
        /**
         * Unlimited lines with no ellipsis let ScrollingMovementMethod reach the whole text.
         */
        private fun applyScrollingSettings(textView: TextView) {
            with(textView) {
                movementMethod = ScrollingMovementMethod()
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
        }

        /**
         * Leaves maxLines and ellipsize as the last enable call set them.
         */
        fun disableScrolling(textView: TextView) {
            textView.movementMethod = null
        }

        fun enableScrolling(textView: TextView) {
            applyScrollingSettings(textView)
        }
    }
}
