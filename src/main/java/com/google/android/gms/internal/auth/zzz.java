/*
 * Callback for zzu's request: zzb completes the held task with the AccountChangeEventsResponse
 * when the Status succeeds, or with an ApiException otherwise. The zzab argument is not kept.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzz extends zzl {
    final TaskCompletionSource zza;

    zzz(zzab client, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AccountChangeEventsResponse accountChangeEventsResponse) {
        TaskUtil.trySetResultOrApiException(status, accountChangeEventsResponse, this.zza);
    }
}
