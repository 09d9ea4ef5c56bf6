/*
 * Binds a layout whose root is itself exposed as dummyAccessibility, with no child lookups.
 * inflate loads the layout unattached, optionally adds it to parent, and then bind wraps the root.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class DummyAccessibilityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dummyAccessibility;

  /**
   * When built by bind, both arguments are the same view.
   */
  private DummyAccessibilityBinding(@NonNull View rootView, @NonNull View dummyAccessibility) {
    this.rootView = rootView;
    this.dummyAccessibility = dummyAccessibility;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_dummy_accessibility_view, parent, false);
    // Requires a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyAccessibilityBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException that carries a looked-up message. There
    // are no child ids to check.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10192"));
    }
    return new DummyAccessibilityBinding(rootView,        rootView);
  }
}
