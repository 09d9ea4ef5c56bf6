/*
 * Bundle callback used by zzq: zzb completes the held task with the Bundle when the Status
 * succeeds, and with an ApiException when it fails.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzy extends zzj {
    final TaskCompletionSource zza;

    zzy(zzab client, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, Bundle bundle) {
        TaskUtil.trySetResultOrApiException(status, bundle, this.zza);
    }
}
