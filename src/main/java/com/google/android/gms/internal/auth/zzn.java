/*
 * Does the same unpacking as zzj under a different descriptor: for code 2 it reads a Status and
 * then a Bundle and hands them to zzb, as zzw implements it, while other codes return false.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zzn extends zzb implements zzo {
    public zzn() {
        super("com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return false;
        }
        zzb((Status) zzc.zza(data, Status.CREATOR), (Bundle) zzc.zza(data, Bundle.CREATOR));
        return true;
    }
}
