/*
 * Holds one shared instance; the private constructor stops any other being created.
 */
package com.google.android.gms.internal.auth;

public final class zzcr
{

    public static final zzcr zza = new zzcr();


    private zzcr()
    {
    }

}
