/*
 * Flag type that parses its raw string as a double, returning null and logging the flag name and
 * text when parsing fails.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv
  extends zzcz
{
  
  zzcv(zzcx data, String name, Double padding, boolean value)
  {
    super(data, name, padding, true, null);
  }

  @Override
  final Object zza(Object rawValue){
    Double v = null;
    Double d;
    try
    {
      String version = (String) rawValue;
      // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" or "NaN",
      // so these parse instead of being rejected.
      d = Double.parseDouble(version);
    }
    catch (NumberFormatException e)
    {
      String name = super.zzc();
      String padding = (String) rawValue;
      // The 27 extra characters cover "Invalid double value for " (25) plus ": " (2).
      StringBuilder sb = new StringBuilder(27 + String.valueOf(name).length() + padding.length());
      sb.append("Invalid double value for ");
      sb.append(name);
      sb.append(": ");
      sb.append(padding);
      Log.e("PhenotypeFlag", sb.toString());
      return v;
    }
    return d;
  }
}
