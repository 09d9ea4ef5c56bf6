/*
 * Binds a layout made of a single TextView, stored as both root and tvInstruction. inflate loads
 * it detached, attaches it only on request, and passes the root to bind. bind rejects null and
 * then casts.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class NfcInstructionItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvInstruction;

  private NfcInstructionItemBinding(TextView rootView, TextView tvInstruction) {
    this.rootView = rootView;
    this.tvInstruction = tvInstruction;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NfcInstructionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NfcInstructionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the TextView itself; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.onfido_item_nfc_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfcInstructionItemBinding bind(View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException with a looked-up message and no id.
      throw new NullPointerException(StringLookup.lookupSecureString("10356"));
    }


    // tvInstruction and rootView are the same instance; a root that is not a TextView throws
    // ClassCastException.
    TextView view = (TextView) rootView;

    return new NfcInstructionItemBinding((TextView) rootView, view);
  }
}
