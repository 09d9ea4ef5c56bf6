/*
 * Reports the ID of the device's default ICU time zone on API 24 and above, where android.icu is
 * available.
 */
package app.device.ui;

import android.annotation.SuppressLint;
import android.icu.util.TimeZone;
import android.os.Build;

import app.crypto.StringLookup;

public class TimeZoneUtil {


	public TimeZoneUtil( ) 
	{
	
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static String getTimeZone( ) 
	{
		TimeZone timezone = null;
		// The SDK check is what makes the NewApi suppression hold. Older releases, or a null
		// default, fall through to the looked-up string.
		if (Build.VERSION.SDK_INT >= 24) {
			timezone = TimeZone.getDefault();
			if (timezone != null) {
				return timezone.getID();
				}
			}
		// Fallback when the ICU time zone is unavailable
		return StringLookup.lookupPlainString("30925");
	}

}
