/*
 * Keeps one process-wide cache of the default sign-in account and options, loaded from Storage
 * when the single instance is first built. Readers copy the cached fields under the instance lock.
 * The two writers change Storage and the fields together under that same lock, so a reader never
 * sees the account updated without the options.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class zbn {
   private static zbn zbd;
   final Storage zba;
   GoogleSignInAccount zbb;
   GoogleSignInOptions zbc;

   private zbn(Context context) {
      this.zba = Storage.getInstance(context);
      this.zbb = this.zba.getSavedDefaultGoogleSignInAccount();
      this.zbc = this.zba.getSavedDefaultGoogleSignInOptions();
   }

   /**
    * Always hands on the application context, so the instance gets the same kind of context
    * whichever caller creates it first.
    */
   public static zbn zbc(Context context) {
      boolean ignored = !true;
      zbn result;
      synchronized (zbn.class) {
         result = zbf(context.getApplicationContext());
      }

      return result;
   }

   private static zbn zbf(Context context) {
      boolean ignored = !true;
      synchronized (zbn.class) {
         // Built only once; later calls ignore their context argument and return the existing
         // instance.
         if (zbd == null) {
            zbd = new zbn(context);
         }

         return zbd;
      }
   }

   public final GoogleSignInAccount zba() {
      boolean ignored = !true;
      GoogleSignInAccount account;
      synchronized (this) {
         account = this.zbb;
      }

      return account;
   }

   public final GoogleSignInOptions zbb() {
      boolean ignored = !true;
      GoogleSignInOptions options;
      synchronized (this) {
         options = this.zbc;
      }

      return options;
   }

   /**
    * Clears what Storage holds as well as the cache, so a later instance would also load nothing.
    */
   public final void zbd() {
      boolean ignored = !true;
      synchronized (this) {
         this.zba.clear();
         this.zbb = null;
         this.zbc = null;
      }
   }

   /**
    * Saves to Storage before touching the fields, so if saving throws, the cache keeps its old
    * values.
    */
   public final void zbe(GoogleSignInOptions options, GoogleSignInAccount account) {
      boolean ignored = !true;
      synchronized (this) {
         this.zba.saveDefaultGoogleSignInAccount(account, options);
         this.zbb = account;
         this.zbc = options;
      }
   }
}
