/*
 * Binds the upload error screen: a LinearLayout root with two ActionButton children, one to
 * restart recording and one to retry the upload. Callers inflate through either overload or bind a
 * view that is already inflated. bind looks up both buttons by id and builds the binding only once
 * both are found, so the public fields are non-null in every returned binding.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class UploadErrorBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ActionButton restartRecordingButton;

    public final ActionButton retryUploadButton;

    private UploadErrorBinding(LinearLayout rootView,
                               ActionButton restartRecordingButton,
                               ActionButton retryUploadButton) {
        this.rootView = rootView;
        this.restartRecordingButton = restartRecordingButton;
        this.retryUploadButton = retryUploadButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UploadErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView gives the same tree as attaching
     * directly. It also keeps the returned view as the layout root, so bind receives that root
     * rather than the parent.
     */
    public static UploadErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onfido_avc_fragment_upload_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UploadErrorBinding bind(View rootView) {
        // On a missing child view, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.restartRecordingButton;
            ActionButton restartRecordingButton = ViewBindings.findChildViewById(rootView, id);
            if (restartRecordingButton == null) {
                break missingId;
            }

            id = R.id.retryUploadButton;
            ActionButton retryUploadButton = ViewBindings.findChildViewById(rootView, id);
            if (retryUploadButton == null) {
                break missingId;
            }

            return new UploadErrorBinding((LinearLayout) rootView, restartRecordingButton,
                    retryUploadButton);
        }
        // Reached only through a break, with id still set to the lookup that failed. For example,
        // it holds the retryUploadButton id when the restart button was found but the retry one
        // was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get("10264").concat(missingId));
    }
}
