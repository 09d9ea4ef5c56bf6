/*
 * Flag type whose raw string is Base64 text. The decoded bytes are passed to zzhi.zzl and its
 * result is returned. The zzhl given at construction is kept in zza.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcw
  extends zzcz
{
  final zzhl zza;

  zzcw(zzcx data, String name, Object padding, boolean value, zzhl spiff, byte[] bytes)
  {
    super(data, "getTokenRefactor__blocked_packages", padding, true, null);
    zza = spiff;
  }

  @Override
  final Object zza(Object rawValue){
    String encoded;
    try {
      encoded = (String)rawValue;
      // Malformed Base64 throws IllegalArgumentException, and zzhi.zzl can throw IOException. Both
      // are logged with the flag name and lead to null.
      return zzhi.zzl(Base64.decode(encoded, 3));
    }
    catch (IOException | IllegalArgumentException ex)
    {
      String name = super.zzc();
      String padding = (String) rawValue;
      // The 27 extra characters cover "Invalid byte[] value for " (25) plus ": " (2).
      StringBuilder sb = new StringBuilder(27 + String.valueOf(name).length() + padding.length());
      sb.append("Invalid byte[] value for ");
      sb.append(name);
      sb.append(": ");
      sb.append(padding);
      Log.e("PhenotypeFlag", sb.toString());
    }
    return null;
  }
}
