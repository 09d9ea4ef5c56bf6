/*
 * Binds the workflow retry screen, whose root is a LinearLayout, to its description, retry button
 * and title. Both inflate overloads end in bind, which can also be called on an existing root.
 * bind looks up the three children in order and returns a binding only when all exist; otherwise
 * it throws an exception naming the resource of the first child not found.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class WorkflowRetryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ActionButton retryButton;

  @NonNull
  public final TextView title;

  private WorkflowRetryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ActionButton retryButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.retryButton = retryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowRetryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id, so a missing view can be reported by its resource name.
    int id;
    // The order is description, retryButton, title. If description and title were both missing,
    // the error would name only description, because the first null breaks out at once.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.retryButton;
      // The generic lookup casts to ActionButton. A view with the retryButton id but another class
      // throws ClassCastException rather than being reported as missing.
      ActionButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new WorkflowRetryFragmentBinding((LinearLayout) rootView, description, retryButton,
          title);
    }
    // Reached only through a break, with id set to the failed lookup. For example, a missing title
    // gives a resource name in the form package:id/title, which is appended to the looked-up
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookupSecureString("10321").concat(missingId));
  }

  @NonNull
  public static WorkflowRetryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowRetryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params. It is added to
    // the parent next only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.onfido_workflow_retry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
