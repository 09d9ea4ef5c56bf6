/*
 * Stand-in for play-services-auth's binder proxy base `zba` in the package
 * com.google.android.gms.internal.auth-api: that package name holds a hyphen, so Java source
 * cannot name the served class; the sign-in copies in com/google/.../signin/internal import it
 * as auth_api. Called members only.
 */
package com.google.android.gms.internal.auth_api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zba implements IInterface {
    private final IBinder zba;
    private final String zbb;

    protected zba(IBinder remote, String descriptor) {
        this.zba = remote;
        this.zbb = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return zba;
    }

    /** A parcel that starts with this interface's token. */
    protected final Parcel zba() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(zbb);
        return data;
    }

    /** Sends the call and rethrows what the other side reported. */
    protected final void zbb(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            zba.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
