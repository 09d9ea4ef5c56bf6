/*
 * Flag type whose raw string is parsed as a long. Text that does not parse is logged with the flag
 * name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzct
  extends zzcz
{
  zzct(zzcx data, String name, Long padding, boolean value)
  {
    super(data, name, padding, true, null);
  }

  @Override
  final Object zza(Object rawValue)
  {
    Long v = null;
    try
    {
      String version = (String)rawValue;
      v = Long.parseLong(version);
    }
    catch (NumberFormatException e)
    {
      String name = super.zzc();
      String padding = (String)rawValue;
      // The 25 extra characters cover "Invalid long value for " (23) plus ": " (2), so the builder
      // never has to grow.
      StringBuilder sb = new StringBuilder(25 + String.valueOf(name).length() + padding.length());
      sb.append("Invalid long value for ");
      sb.append(name);
      sb.append(": ");
      sb.append(padding);
      Log.e("PhenotypeFlag", sb.toString());
    }
    return v;
  }
}
