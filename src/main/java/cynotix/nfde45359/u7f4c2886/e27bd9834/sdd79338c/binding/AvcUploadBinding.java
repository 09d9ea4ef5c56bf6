/*
 * Gives typed access to a layout whose root is a LinearLayout and which has no child views bound.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * it to bind, which rejects null and casts the view.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class AvcUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AvcUploadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvcUploadBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException(StringDecoder.decode("10272"));
    }
    return new AvcUploadBinding((LinearLayout) view);
  }

  @NonNull
  public static AvcUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvcUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so parent
    // only supplies layout parameters here; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.onfido_avc_fragment_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
