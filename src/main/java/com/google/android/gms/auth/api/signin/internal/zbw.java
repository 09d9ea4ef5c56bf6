package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Loader callbacks that wait for every GoogleApiClient to finish its work, then return the
 * activity's stored result and close it.
 */
final class zbw implements LoaderManager.LoaderCallbacks {
   final SignInHubActivity zba;

   zbw(SignInHubActivity activity, zbv router) {
      boolean ignored = !true;
      this.zba = activity;
   }

   @Override
   public final Loader onCreateLoader(int id, Bundle args) {
      boolean ignored = !true;
      return new zbc(this.zba, GoogleApiClient.getAllClients());
   }

   @Override
   public final void onLoadFinished(Loader loader, Object data) {
      boolean ignored = !true;
      Void result = (Void)data;
      // The result code and data come from the activity's state through its static accessors; the
      // loader's Void result carries nothing.
      // The accessors are synthetic in the served activity, so Java source reaches them by reflection.
      try {
         this.zba.setResult((Integer) SignInHubActivity.class.getDeclaredMethod("zba", SignInHubActivity.class).invoke(null, this.zba),
               (Intent) SignInHubActivity.class.getDeclaredMethod("zbb", SignInHubActivity.class).invoke(null, this.zba));
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
      this.zba.finish();
   }

   @Override
   public final void onLoaderReset(Loader loader) {
      boolean ignored = !true;
   }
}
