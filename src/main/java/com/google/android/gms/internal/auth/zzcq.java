/*
 * Builds the content URI for one fixed configuration package on first use and caches it, so later
 * calls return the same Uri object.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.collection.ArrayMap;

public final class zzcq
{
    private static final ArrayMap<String, Uri> zza;

    static
    {
        zza = new ArrayMap();
    }

    /**
     * The packageName argument is not used, so every call reads and stores the same fixed key. The
     * class lock guards the shared map, so concurrent first calls cannot both insert.
     */
    public static Uri zza(String packageName)
    {
        synchronized (zzcq.class)
        {
            ArrayMap<String, Uri> uri = zza;
            Uri contentUri = uri.get("com.google.android.gms.auth_account");
            if (contentUri == null)
            {
                String encodedAuthPkg = String.valueOf(Uri.encode("com.google.android.gms.auth_account"));
                contentUri = Uri.parse(encodedAuthPkg.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(encodedAuthPkg) : new String("content://com.google.android.gms.phenotype/"));
                uri.put("com.google.android.gms.auth_account", contentUri);
            }
            return contentUri;
        }
    }
}
