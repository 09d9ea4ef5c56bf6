/*
 * Remote call that carries an Account, a string and a Bundle to the zzi client's zzp service
 * through zzf. Its zzw callback completes the given task with the reply Bundle on success, or with
 * an ApiException otherwise.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzs implements RemoteCall {
    public final zzab zza;
    public final Account zzb;
    public final String zzc;
    public final Bundle zzd;

    public zzs(zzab client, Account account2, String str, Bundle bundle) {
        this.zza = client;
        this.zzb = account2;
        this.zzc = str;
        this.zzd = bundle;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzp) ((zzi) client).getService()).zzf(new zzw(this.zza, (TaskCompletionSource) taskSource), this.zzb, this.zzc, this.zzd);
    }
}
