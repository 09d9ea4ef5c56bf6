/*
 * Builds long-duration toasts: either the platform's standard text toast, or a toast whose view is
 * inflated from a layout in the system resources so the message can wrap to several lines. The
 * static factory is the only place that sets text. The constructor only forwards to Toast.
 */
package app.device.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.crypto.StringLookup;

public class PopupToast 
		extends Toast {
	 
	 
	 private static final int MAX_POPUP_LINES = 10;


	public PopupToast (Context context) {
		super(context);
	}
	 
	 
	/**
	 * The toast is returned without being shown, so callers must call show(). Passing true for
	 * debugCustom skips the custom layout entirely.
	 */
	public static Toast createToast(Context context, CharSequence text, boolean debugCustom) 
		{
		Toast toast = null;
		if (debugCustom == true) {
			 toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			 }
		else {
			 // Build the toast from a system layout so the text may span several lines
			 toast = new Toast(context);
			 LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringLookup.lookupPlainString("30929"));
		
			 View layout = inflater.inflate(Resources.getSystem().
					 getIdentifier(StringLookup.lookupPlainString("30930"),
					 StringLookup.lookupPlainString("30931"),
					 StringLookup.lookupPlainString("30932")), null);
		
			 TextView toastText = (TextView) layout.findViewById(Resources.getSystem().
					 getIdentifier(StringLookup.lookupPlainString("30933"),
					 StringLookup.lookupPlainString("30934"),
					 StringLookup.lookupPlainString("30932")));
			 // Caps the wrapping so a long message cannot grow the toast past ten lines.
			 toastText.setMaxLines(MAX_POPUP_LINES);
			 toastText.setText(text);
			 toast.setView(layout);
			 toast.setDuration(Toast.LENGTH_LONG);
			 }
		return(toast);
		}
	
	
}
