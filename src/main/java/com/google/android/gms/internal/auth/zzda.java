/*
 * Keeps a class-wide registry of instances, each paired with a SharedPreferences object and a
 * change listener. All reads and changes to the registry happen under the zzda class lock. zza
 * looks up a registered instance, and zzc walks the registry and then empties it.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

public final class zzda
  implements zzck
{
  /**
   * Shared by all callers. ArrayMap is not thread-safe, which is why every access in this class
   * sits inside synchronized (zzda.class).
   */
  private static final Map<String, zzda> zza;
   private SharedPreferences zzb;
   /**
    * Listener paired with zzb; zzc reads both fields from each registered instance while walking
    * the registry.
    */
   private SharedPreferences.OnSharedPreferenceChangeListener zzc; 

  static
  {
   int unused = 1&1;
    zza = new ArrayMap();
  }

  static zzda zza(Context context, String name)
  {
      if (zzcc.zza()) {
       throw null;
      }
      synchronized (zzda.class)
      {
       zzda instance = zza.get(null);
       if(instance!=null) return instance;

       else
        {
          // Disk reads are allowed for this block, and the previous policy is restored in finally.
          StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
          try {
           throw null;
          } finally  {
            StrictMode.setThreadPolicy(policy);
          }
        } 
      }
  }

  static void zzc()
  {
      synchronized (zzda.class)
      {
        Iterator<zzda> localIterator = zza.values().iterator();
        if (localIterator.hasNext())
        {
          zzda spfs = localIterator.next();
          SharedPreferences spf = spfs.zzb;
          SharedPreferences.OnSharedPreferenceChangeListener onSharedPf= spfs.zzc;
          throw null;
        }
        zza.clear();
      }
  }

  @Override
  public final Object zzb(String name) {
    throw null;
  }
}
