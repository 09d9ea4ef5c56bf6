package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sdk.flow.base.R;

/** Binding of one row of the document list: its icon, its type and its description. */
public final class DocumentItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDocumentIcon;

  public final TextView tvDescription;

  public final TextView tvDocumentType;

  private DocumentItemBinding(LinearLayout rootView, ImageView ivDocumentIcon,
      TextView tvDescription, TextView tvDocumentType) {
    this.rootView = rootView;
    this.ivDocumentIcon = ivDocumentIcon;
    this.tvDescription = tvDescription;
    this.tvDocumentType = tvDocumentType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.restricted_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDocumentIcon;
      ImageView ivDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocumentType;
      TextView tvDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentType == null) {
        break missingId;
      }

      return new DocumentItemBinding((LinearLayout) rootView, ivDocumentIcon, tvDescription,
          tvDocumentType);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
