/*
 * Unpacks incoming parcel calls that carry a Status and an AccountChangeEventsResponse, and passes
 * both to zzb, which zzz implements to finish a task.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;

public abstract class zzl extends zzb implements zzm {
    public zzl() {
        super("com.google.android.gms.auth.account.data.IGetAccountChangeEventsCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Starts false, so any code other than 2 is reported as not handled and its parcel is not
        // read.
        boolean handled = false;
        if (code == 2) {
            handled = true;
            zzb((Status) zzc.zza(data, Status.CREATOR), (AccountChangeEventsResponse) zzc.zza(data, AccountChangeEventsResponse.CREATOR));
        }
        return handled;
    }
}
