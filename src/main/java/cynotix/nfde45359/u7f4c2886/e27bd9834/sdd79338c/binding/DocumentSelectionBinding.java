package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sdk.flow.base.R;

/** Binding of the document selection screen: the country picker, the document list and the retry button. */
public final class DocumentSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btRetry;

  public final CountryPickerViewBinding countryPicker;

  public final RecyclerView documentList;

  public final TextView headerDocumentType;

  public final TextView tvSelectedCountryTitle;

  private DocumentSelectionBinding(LinearLayout rootView, Button btRetry,
      CountryPickerViewBinding countryPicker, RecyclerView documentList,
      TextView headerDocumentType, TextView tvSelectedCountryTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.countryPicker = countryPicker;
    this.documentList = documentList;
    this.headerDocumentType = headerDocumentType;
    this.tvSelectedCountryTitle = tvSelectedCountryTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocumentSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_fragment_restricted_document_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btRetry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      View countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.documentList;
      RecyclerView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = R.id.headerDocumentType;
      TextView headerDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (headerDocumentType == null) {
        break missingId;
      }

      id = R.id.tvSelectedCountryTitle;
      TextView tvSelectedCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountryTitle == null) {
        break missingId;
      }

      return new DocumentSelectionBinding((LinearLayout) rootView, btRetry,
          CountryPickerViewBinding.bind(countryPicker), documentList, headerDocumentType,
          tvSelectedCountryTitle);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
