/*
 * Binds a ConstraintLayout row with an arrow ImageView, a country ImageView and a country-name
 * TextView. inflate loads the layout, attaches it to the parent only when asked, and passes the
 * root to bind. bind looks up the three children in a fixed order and builds the holder only if
 * all are found.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class CountryPickerViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrowIcon;

  public final ImageView countryIcon;

  public final TextView countryName;

  private CountryPickerViewBinding(ConstraintLayout rootView, ImageView arrowIcon,
      ImageView countryIcon, TextView countryName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CountryPickerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountryPickerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so the return value is the root itself; when attachToParent
    // is true, the next step adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.onfido_restricted_document_selection_country_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountryPickerViewBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before testing the result, so on a break id names the first
    // missing child. For example, if arrowIcon is found but countryIcon is not, the message names
    // countryIcon, and countryName is never looked up.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.countryIcon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout,
      // even when all three children are present.
      return new CountryPickerViewBinding((ConstraintLayout) rootView, arrowIcon, countryIcon,
          countryName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to a message looked up by key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookupSecureString("10215") + missingId);
  }
}
