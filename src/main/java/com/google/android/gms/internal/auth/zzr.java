/*
 * Remote call that hands the stored Account to the zzi client's zzp service through zzg, with a
 * zzaa callback built from the stored zzab and the given task source.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzr implements RemoteCall {
    public final zzab zza;
    public final Account zzb;

    public zzr(zzab client, Account account2) {
        this.zza = client;
        this.zzb = account2;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzp) ((zzi) client).getService()).zzg(new zzaa(this.zza, (TaskCompletionSource) taskSource), this.zzb);
    }
}
