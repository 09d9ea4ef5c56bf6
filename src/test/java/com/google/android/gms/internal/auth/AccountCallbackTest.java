package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountCallbackTest {

    /** Sends the account service's reply (transaction 2: status, bundle) to the bundle callback. */
    private static TaskCompletionSource<Bundle> reply(Status status, Bundle bundle) throws Exception {
        TaskCompletionSource<Bundle> task = new TaskCompletionSource<>();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.account.data.IBundleCallback");
        zzc.zzd(data, status);
        zzc.zzd(data, bundle);
        data.setDataPosition(0);
        assertTrue(new zzy(null, task).onTransact(2, data, Parcel.obtain(), 0));
        return task;
    }

    @Test
    public void bundleCallbackCompletesTheTaskFromTheServiceReply() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Bundle result = reply(Status.RESULT_SUCCESS, bundle).getTask().getResult();
        assertEquals("v", result.getString("k"));

        Exception failure = reply(Status.RESULT_INTERNAL_ERROR, bundle).getTask().getException();
        assertTrue(failure instanceof ApiException);
        assertEquals(Status.RESULT_INTERNAL_ERROR.getStatusCode(), ((ApiException) failure).getStatusCode());
    }
}
