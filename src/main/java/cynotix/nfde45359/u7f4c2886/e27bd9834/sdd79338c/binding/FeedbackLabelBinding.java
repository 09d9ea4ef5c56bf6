/*
 * Binds a layout whose only view is a TextView used as a feedback label. The inflate overloads
 * create it and call bind, which checks for null and casts the root, exposing it both through
 * getRoot and as feedbackTextView.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class FeedbackLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView feedbackTextView;

  private FeedbackLabelBinding(@NonNull TextView rootView, @NonNull TextView feedbackTextView) {
    this.rootView = rootView;
    this.feedbackTextView = feedbackTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_avc_view_feedback_label, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLabelBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast without error and yield a binding holding null
    // fields.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10269"));
    }

    // Fails with ClassCastException when the root is not a TextView.
    TextView feedbackTextView = (TextView) rootView;
    return new FeedbackLabelBinding((TextView) rootView, feedbackTextView);
  }
}
