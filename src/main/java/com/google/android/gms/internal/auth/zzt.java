/*
 * Remote call that sends the stored zzbw to the zzi client's zzp service through zzd. The zzx
 * callback completes the task from a bare Status, so success yields a null result.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzt implements RemoteCall {
    public final zzab zza;
    public final zzbw zzb;

    public zzt(zzab client, zzbw request) {
        this.zza = client;
        this.zzb = request;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzp) ((zzi) client).getService()).zzd(new zzx(this.zza, (TaskCompletionSource) taskSource), this.zzb);
    }
}
