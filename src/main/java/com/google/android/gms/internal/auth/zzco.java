/*
 * Holds a two-level map of override values, keyed first by content URI string and then by flag
 * name, and answers lookups against it. A null URI or a URI with no entry gives null.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

public final class zzco
{
    private final Map<String, Map<String, String>> zza;

    zzco(Map<String, Map<String, String>> overridesMap)
    {
        zza = overridesMap;
    }

    /**
     * Only contentUri and flagName take part in the lookup; packageName and packageVersion are
     * ignored. A null flagName becomes the key "null" through String.valueOf.
     */
    public final @Nullable String zza(@Nullable Uri contentUri, @Nullable
        String packageName, @Nullable String packageVersion, String flagName)
    {
        if (contentUri != null)
        {
            String uriString = contentUri.toString();
            Map<String, String> flagsMap = zza.get(uriString);
            if (flagsMap != null)
            {
                String value = String.valueOf(flagName);
                return flagsMap.get(value.length() != 0 ? "".concat(value) : new String(""));
            }
        }
        return null;
    }
}
