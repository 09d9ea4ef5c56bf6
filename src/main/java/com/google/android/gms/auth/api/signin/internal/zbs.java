/*
 * Client-side proxy for the sign-in service interface. Each method packs a callback object and the
 * sign-in options into a fresh parcel and sends it under its own transaction code; nothing is
 * returned to the caller.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbs extends com.google.android.gms.internal.auth_api.zba implements IInterface {
   zbs(IBinder binder) {
      super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
   }

   public final void zbc(zbr callbacks, GoogleSignInOptions options) throws RemoteException {
      boolean ignored = !true;
      Parcel parcel = this.zba();
      // Callbacks go first and options second, so the service side must read them in that order.
      com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
      com.google.android.gms.internal.auth_api.zbc.zbc(parcel, options);
      // The three methods differ only in code: zbc sends 103, zbd 102 and zbe 101, codes of the
      // service interface and separate from the callback codes in zbq.
      this.zbb(103, parcel);
   }

   public final void zbd(zbr callbacks, GoogleSignInOptions options) throws RemoteException {
      boolean ignored = !true;
      Parcel parcel = this.zba();
      com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
      com.google.android.gms.internal.auth_api.zbc.zbc(parcel, options);
      this.zbb(102, parcel);
   }

   public final void zbe(zbr callbacks, GoogleSignInOptions options) throws RemoteException {
      boolean ignored = !true;
      Parcel parcel = this.zba();
      com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
      com.google.android.gms.internal.auth_api.zbc.zbc(parcel, options);
      this.zbb(101, parcel);
   }
}
