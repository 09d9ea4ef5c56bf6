/*
 * Rebuilds a SignInConfiguration from a safe-parcel encoded object by reading field headers until
 * the object's end. Field 2 becomes the string and field 5 the GoogleSignInOptions.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zbu implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      boolean ignored = !true;
      // end is the absolute parcel position where this object's data stops, taken from its header.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String stringValue = null;
      GoogleSignInOptions options = null;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            stringValue = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            options = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            break;
         // Unknown field ids are skipped rather than rejected; a field missing from the parcel
         // stays null in the result.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails if reading stopped anywhere other than end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SignInConfiguration(stringValue, options);
   }

   @Override
   public final Object[] newArray(int size) {
      boolean ignored = !true;
      return new SignInConfiguration[size];
   }
}
