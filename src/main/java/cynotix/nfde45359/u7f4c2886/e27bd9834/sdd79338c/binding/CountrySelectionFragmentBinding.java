/*
 * Binds the country-selection screen, whose root is a CoordinatorLayout, to its close button,
 * country list, sheet hint, description and title. Use inflate to build the layout, or bind on an
 * existing root. Both paths end in bind, which looks up all five children before building the
 * instance. If any child is missing, no binding is returned and an exception names that child's
 * resource.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.CountryListView;

public final class CountrySelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final CountryListView countriesList;

  @NonNull
  public final FrameLayout countryPopoverSheetHint;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatButton title;

  private CountrySelectionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull CountryListView countriesList,
      @NonNull FrameLayout countryPopoverSheetHint, @NonNull TextView description,
      @NonNull AppCompatButton title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countriesList = countriesList;
    this.countryPopoverSheetHint = countryPopoverSheetHint;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id, so a missing view can be reported by its resource name.
    int id;
    // The lookups run in field order: close_button, countriesList, country_popover_sheet_hint,
    // description, title. If close_button and title were both missing, only close_button would be
    // reported, because the first null leaves the block at once.
    missingId: {
      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countriesList;
      // findChildViewById is generic, so the assignment casts the found view to CountryListView. A
      // view with this id but another class throws ClassCastException rather than reaching the
      // null check.
      CountryListView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.country_popover_sheet_hint;
      FrameLayout countryPopoverSheetHint = ViewBindings.findChildViewById(rootView, id);
      if (countryPopoverSheetHint == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // title is typed as AppCompatButton, not TextView. A layout whose title view is a plain
      // TextView fails here with ClassCastException.
      id = R.id.title;
      AppCompatButton title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CountrySelectionFragmentBinding((CoordinatorLayout) rootView, closeButton,
          countriesList, countryPopoverSheetHint, description, title);
    }
    // This is reached only through a break. getResourceName turns the failed id into its full
    // name, in the form package:id/entry, for example ending in id/description when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookupSecureString("10220").concat(missingId));
  }

  @NonNull
  public static CountrySelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so the parent only supplies layout params; it
    // is added to the parent next only when attachToParent is true.
    View root = inflater.inflate(R.layout.onfido_fragment_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
