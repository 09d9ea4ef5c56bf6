/*
 * Binds a layout whose RelativeLayout root holds a bullet view and a title TextView, and exposes
 * both as fields. Each inflate overload loads the layout unattached and hands the new root to
 * bind. bind finds each child by id and builds the binding through the private constructor, so
 * bind is where a missing view is caught.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class BulletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final TextView bulletTitle;

  private BulletBinding(@NonNull RelativeLayout rootView, @NonNull View bullet,
      @NonNull TextView bulletTitle) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.bulletTitle = bulletTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_bullet_view, parent, false);
    // parent must be non-null when attachToParent is true. The view is inflated unattached first,
    // so bind sees the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.bulletTitle;
      TextView bulletTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BulletBinding((RelativeLayout) rootView, bullet, bulletTitle);
    }
    // Example: if bullet is found but bulletTitle is missing, id stays at R.id.bulletTitle, and
    // the exception message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.lookupSecureString("10096").concat(missingId));
  }
}
