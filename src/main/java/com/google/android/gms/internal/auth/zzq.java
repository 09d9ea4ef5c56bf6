/*
 * Remote call that asks the zzi client's zzp service, through zzh, to act on the stored string. It
 * passes a zzy callback that completes the given task from the returned Status and Bundle.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzq implements RemoteCall {
    public final zzab zza;
    public final String zzb;

    public zzq(zzab client, String str) {
        this.zza = client;
        this.zzb = str;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzp) ((zzi) client).getService()).zzh(new zzy(this.zza, (TaskCompletionSource) taskSource), this.zzb);
    }
}
