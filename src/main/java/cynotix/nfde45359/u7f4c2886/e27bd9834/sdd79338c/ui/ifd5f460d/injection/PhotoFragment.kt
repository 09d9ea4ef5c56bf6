/*
 * Fragment that shows a captured frame supplied by its host activity, which must implement
 * SelfieFragmentContainer. Once the view exists, it waits for the preview ImageView to be laid
 * out. It then decodes the frame at the view's measured size, mirrors it horizontally, rounds its
 * corners and displays it. Button clicks go straight to the container. UploadView callbacks either
 * swap the buttons for a single retake button or replace the header with an error bubble.
 * ImageUtils is injected in onAttach, and the view binding lives from onCreateView until
 * onDestroy.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import javax.inject.Inject

import app.crypto.e5af144c2

import com.app.sdk.flow.base.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.SelfiePreviewBinding
import com.app.sdk.flow.base.component.CaptureComponent
import sdk.client.core.service.api.errors.TitleInfo
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.UploadView
import com.app.sdk.flow.base.util.ImageUtils
import com.app.sdk.flow.base.util.flipHorizontally
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.setVisible
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble

/**
 * Inner fragment that previews the captured selfie and lets the user upload or retake it.
 */
internal class PhotoFragment : BaseFragment2(), UploadView {
    /**
     * Set in onCreateView and cleared in onDestroy; read it only through the binding property.
     */
    private var _binding: SelfiePreviewBinding? = null
    @Inject
    internal lateinit var imageUtils: ImageUtils

    /**
     * Throws when read before onCreateView or after onDestroy, for example if an UploadView
     * callback arrives at those times.
     */
    private val binding get() = _binding ?: throw UninitializedPropertyAccessException(e5af144c2.o674f5fb7("14465"))

    /**
     * Resolved from the current activity on every access. Throws UnsupportedOperationException
     * when the fragment is detached or the activity does not implement the interface.
     */
    private val fragmentContainer: SelfieFragmentContainer
        get() = activity as? SelfieFragmentContainer
            ?: throw UnsupportedOperationException("${e5af144c2.o674f5fb7("14466")}${SelfieFragmentContainer::class}${e5af144c2.o674f5fb7("14467")}")

    private fun showPreviewImage() {
        // A null frame leaves the preview empty without raising an error.
        fragmentContainer.previewImage?.let { frame ->
            val previewImageView = binding.previewImageView
            // Measured width and height only hold real values after layout, which is why setupView
            // defers this call. The postprocess step flips the matrix horizontally across the
            // decoded width and height.
            val bitmap = imageUtils.decodeBitmap(
                frame.data,
                previewImageView.measuredWidth,
                previewImageView.measuredHeight,
                postprocess = { matrix, options -> matrix.flipHorizontally(options.width, options.height) }
            )
            // The corner radius comes from a dimension resource, which getDimension returns in
            // pixels.
            val roundedBitmap = imageUtils.roundBitmap(
                bitmap,
                resources,
                resources.getDimension(R.dimen.onfido_spacing_1x)
            )
            previewImageView.setImageBitmap(roundedBitmap)
        }
    }

    private fun setupView() {
        // wait for preview images to be laid out to calculate their desired size
        val previewImageView = binding.previewImageView
        // A laid-out view with no pending layout request already has a current measured size, so
        // the image can be drawn at once.
        if (ViewCompat.isLaidOut(previewImageView) && !previewImageView.isLayoutRequested) {
            showPreviewImage()
        } else {
            previewImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the listener fires only once; otherwise every later layout
                    // change would decode and set the bitmap again.
                    v.removeOnLayoutChangeListener(this)
                    showPreviewImage()
                }
            })
        }
        binding.uploadPhotoButton.setOnClickListener(::onUploadPhotoClick)
        binding.retakePhotoButton.setOnClickListener(::onRetakePhotoClick)
        // Both retake buttons call the same container method; they differ only in which UI state
        // makes them visible.
        binding.forceRetakePhotoButton.setOnClickListener(::onRetakeButtonClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here ensures imageUtils is set before onViewCreated leads to showPreviewImage.
        CaptureComponent.getInstance().createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = SelfiePreviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun onUploadPhotoClick(view: View) {
        fragmentContainer.onUploadSelfieButtonClick()
    }

    private fun onRetakePhotoClick(view: View) {
        fragmentContainer.onRetakeSelfieButtonClick()
    }

    private fun onRetakeButtonClick(view: View) {
        fragmentContainer.onRetakeSelfieButtonClick()
    }

    /**
     * Leaves only the forced retake button visible, so the user cannot upload from this state.
     */
    override fun setForceRetryButton() {
        binding.uploadPhotoButton.setGone()
        binding.retakePhotoButton.setGone()
        binding.forceRetakePhotoButton.setVisible()
    }

    /**
     * The header is hidden and nothing here shows it again, so the bubble takes its place for the
     * rest of this view's life.
     */
    override fun showError(descriptor: TitleInfo) {
        binding.headerText.setGone()
        binding.captureValidationBubble.apply {
            setVisible()
            setContent(
                LiveValidationBubble.LiveValidationBubbleContent.Text(
                    title = descriptor.title,
                    body = descriptor.subtitle
                )
            )
            setVisibilityCommand(LiveValidationBubble.BubbleState.Shown(LiveValidationBubble.BubbleOptions.Default()))
        }
    }
}
