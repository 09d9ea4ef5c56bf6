/*
 * Builds URL strings: encode runs URLEncoder and then a fixed series of regex replacements on its
 * output, and the append methods join a base, a looked-up separator and an encoded, integer or
 * flag value.
 */
package app.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import static app.crypto.StringLookup.lookupSecureString;

/**
 * Utilities to make preparing URLs easier.
 */
public class UrlUtils {
   public static String encode(String v) {
      try {
         // replaceAll treats each first argument as a regular expression; if the encoding name is
         // rejected, v is never reassigned and the raw input is returned.
         v = URLEncoder.encode(v, lookupSecureString("7369"))
           .replaceAll(lookupSecureString("7370"), lookupSecureString("7371"))
           .replaceAll(lookupSecureString("7372"), lookupSecureString("7373"))
           .replaceAll(lookupSecureString("7374"), lookupSecureString("7375"))
           .replaceAll(lookupSecureString("7376"), lookupSecureString("7377"))
           .replaceAll(lookupSecureString("7378"), lookupSecureString("7379"))
           .replaceAll(lookupSecureString("7380"), lookupSecureString("7381"));
      } catch (UnsupportedEncodingException ignored) {
      }
      return v;
   }

   public static String appendInt(String base, int v) {
      return base + lookupSecureString("7382") + v;
   }

   public static String appendEncoded(String base, String v) {
      return base + lookupSecureString("7383") + encode(v);
   }

   public static String appendFlag(String base, boolean flag) {
      return base + lookupSecureString("7384") + (flag?lookupSecureString("7385"):lookupSecureString("7386"));
   }
}
