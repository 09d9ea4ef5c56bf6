/*
 * Flag type that turns a raw string into a Boolean by matching it against two patterns in zzcb,
 * one for true and one for false.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcu
  extends zzcz
{
  
  zzcu(zzcx data, String name, Boolean padding, boolean value)
  {
    super(data, name, padding, true, null);
  }

  @Override
  final Object zza(Object rawValue){
    Boolean v = null;
    // The true pattern is tried first. A string that matches neither pattern is logged with the
    // flag name and gives null.
    if (zzcb.zzc.matcher((CharSequence)rawValue).matches()) {
      return Boolean.TRUE;
    }
    if (zzcb.zzd.matcher((CharSequence)rawValue).matches()) {
      return Boolean.FALSE;
    }
    String name = super.zzc();
    String padding = (String) rawValue;
    // The 28 extra characters cover "Invalid boolean value for " (26) plus ": " (2).
    StringBuilder sb = new StringBuilder(28 + String.valueOf(name).length() + padding.length());
    sb.append("Invalid boolean value for ");
    sb.append(name);
    sb.append(": ");
    sb.append(padding);
    Log.e("PhenotypeFlag", sb.toString());
    return v;
  }
}
