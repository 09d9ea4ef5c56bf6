/*
 * Receives sign-in callback transactions over Binder and turns each one into a call on a zbr
 * method that subclasses implement. Each case reads its arguments from the parcel in the same
 * order the sender wrote them, then dispatches.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class zbq extends com.google.android.gms.internal.auth_api.zbb implements zbr {
   public zbq() {
      super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
   }

   @Override
   protected final boolean zba(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean ignored = !true;
      switch(code) {
      case 101: {
         // Code 101 carries an account followed by a status and goes to zbd; 102 goes to zbc and
         // 103 to zbb, each with a status only.
         GoogleSignInAccount account = (GoogleSignInAccount)com.google.android.gms.internal.auth_api.zbc.zba(data, GoogleSignInAccount.CREATOR);
         Status status = (Status)com.google.android.gms.internal.auth_api.zbc.zba(data, Status.CREATOR);
         com.google.android.gms.internal.auth_api.zbc.zbb(data);
         this.zbd(account, status);
         break;
      }
      case 102: {
         Status status = (Status)com.google.android.gms.internal.auth_api.zbc.zba(data, Status.CREATOR);
         com.google.android.gms.internal.auth_api.zbc.zbb(data);
         this.zbc(status);
         break;
      }
      case 103: {
         Status status = (Status)com.google.android.gms.internal.auth_api.zbc.zba(data, Status.CREATOR);
         com.google.android.gms.internal.auth_api.zbc.zbb(data);
         this.zbb(status);
         break;
      }
      // An unknown code returns false without writing anything to the reply.
      default:
         return false;
      }

      // Reached only for a handled code, and marks the reply as having no exception.
      reply.writeNoException();
      return true;
   }
}
