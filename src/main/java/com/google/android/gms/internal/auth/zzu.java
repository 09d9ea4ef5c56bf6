/*
 * Remote call that sends an AccountChangeEventsRequest to the zzi client's zzp service through
 * zze. The zzz callback completes the given task with the AccountChangeEventsResponse on success,
 * or with an ApiException on a failed Status.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzu implements RemoteCall {
    public final zzab zza;
    public final AccountChangeEventsRequest zzb;

    public zzu(zzab client, AccountChangeEventsRequest accountChangeEventsRequest) {
        this.zza = client;
        this.zzb = accountChangeEventsRequest;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzp) ((zzi) client).getService()).zze(new zzz(this.zza, (TaskCompletionSource) taskSource), this.zzb);
    }
}
