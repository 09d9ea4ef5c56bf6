/*
 * Binds a FrameLayout empty-state view whose single required child is a title TextView. inflate
 * loads the layout detached, attaches it only on request, and passes the root to bind, which
 * checks the child and wraps both.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class CountrySearchEmptyStateBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView title;

  private CountrySearchEmptyStateBinding(FrameLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CountrySearchEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountrySearchEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_country_search_empty_state, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountrySearchEmptyStateBinding bind(View rootView) {
    int id;
    // If title is absent, the block exits with id still set to R.id.title, so the error after the
    // block names it.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CountrySearchEmptyStateBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a looked-up prefix followed by the missing id's resource name.
    throw new NullPointerException(StringLookup.lookupSecureString("10170") + missingId);
  }
}
