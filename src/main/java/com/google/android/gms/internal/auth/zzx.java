package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzx extends IStatusCallback.Stub {
    final TaskCompletionSource zza;

    zzx(zzab client, TaskCompletionSource taskCompletionSource) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        this.zza = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        TaskUtil.trySetResultOrApiException(status, null, this.zza);
    }
}
