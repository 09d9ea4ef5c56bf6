package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzz extends zzl {
    final TaskCompletionSource zza;

    zzz(zzab client, TaskCompletionSource taskCompletionSource) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AccountChangeEventsResponse accountChangeEventsResponse) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        TaskUtil.trySetResultOrApiException(status, accountChangeEventsResponse, this.zza);
    }
}
