/*
 * Loads flag overrides from a text file in app-private storage, but only on eng or userdebug
 * builds signed with dev or test keys. Each file line holds a URI key, a flag name and a value
 * separated by spaces. Lines are grouped into one map per URI and wrapped in zzco, which is
 * returned as a present zzde. When the build does not qualify or the file does not exist, an
 * absent zzde is returned. Disk access is allowed for the read, and the earlier StrictMode policy
 * is restored afterwards.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class zzcs implements zzdg {
    public final Context zza;

    public zzcs(Context context) {
        this.zza = context;
    }

    @Override
    public final Object zza() {
        Context context = this.zza;
        // reading the field makes sure zzcz is initialized
        int unused = zzcz.zzd;
        String buildType = Build.TYPE;
        String buildTags = Build.TAGS;
        // Both tests must pass. For example, Build.TYPE "userdebug" with Build.TAGS "release-keys"
        // fails the second test, so the file is never read on such a build.
        if (((buildType.equals("eng")) || (buildType.equals("userdebug"))) && ((buildTags.contains("dev-keys")) || (buildTags.contains("test-keys")))) {
            // When zzcc.zza() is true, the directory is looked up in device-protected storage
            // instead of the normal credential-protected area.
            if (zzcc.zza()) {
                if (!context.isDeviceProtectedStorage()) {
                    context = context.createDeviceProtectedStorageContext();
                }
            }
            // Keeps the caller's thread policy so the finally block can restore it, even when
            // parsing throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                zzde<File> fileOptional;
                File overridesFile;
                try {
                    // getDir creates the directory if it is missing. A RuntimeException here is
                    // logged and handled the same as a missing file.
                    overridesFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    Log.e("HermeticFileOverrides", "no data dir", e);
                    overridesFile = null;
                }
                fileOptional = overridesFile != null && overridesFile.exists() ? zzde.zzd(overridesFile) : zzde.zzc();
                if (fileOptional.zzb()) {
                    File file = fileOptional.zza();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                        HashMap overrides = new HashMap();
                        HashMap decodedValues = new HashMap();
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            // The split limit of 3 keeps spaces inside the value: "uri flag a b c"
                            // gives "uri", "flag" and "a b c". A line with fewer than three parts
                            // is logged and skipped.
                            String[] parts = line.split(" ", 3);
                            if (parts.length != 3) {
                                String invalidLine = String.valueOf(line);
                                Log.e("HermeticFileOverrides", invalidLine.length() != 0 ? "Invalid: ".concat(invalidLine) : new String("Invalid: "));
                            } else {
                                String uriKey = new String(parts[0]);
                                String encodedFlag = new String(parts[1]);
                                // decodedValues maps raw value text to its decoded form, so a raw
                                // value seen again reuses the earlier result. A value that decodes
                                // to 1024 or more characters and differs from its raw text is
                                // decoded again each time.
                                String value = (String)decodedValues.get(parts[2]);
                                if (value == null) {
                                    value = new String(parts[2]);
                                    String decoded = Uri.decode(value);
                                    // only short or unchanged values are kept for reuse
                                    if ((decoded.length() < 1024) || (decoded == value)) {
                                        decodedValues.put(value, decoded);
                                    }
                                    value = decoded;
                                }
                                // The inner map for a URI is created the first time that URI
                                // appears. A repeated flag name under the same URI overwrites the
                                // earlier value, so the last line wins. Flag names are URI-decoded
                                // as well.
                                if (!overrides.containsKey(uriKey)) {
                                    overrides.put(uriKey, new HashMap());
                                }
                                ((Map)overrides.get(uriKey)).put(Uri.decode(encodedFlag), value);
                            }
                        }
                        String path = String.valueOf(file);
                        Log.i("HermeticFileOverrides", new StringBuilder(7 + path.length()).append("Parsed ").append(path).toString());
                        return zzde.zzd(new zzco(overrides));
                    } catch (IOException e) {
                        // A read failure is rethrown unchecked, and the finally block still
                        // restores the thread policy.
                        throw new RuntimeException(e);
                    }
                }
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
        return zzde.zzc();
    }
}
