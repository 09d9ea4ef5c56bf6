/*
 * Turns an Android SslCertificate into a java X509Certificate and computes an uppercase,
 * colon-separated hex fingerprint of its encoded bytes. The SslCertificate overload of
 * getFingerprint converts first and then hashes, with the digest and certificate-factory algorithm
 * names taken from looked-up strings. A null input, a missing encoding or a checked failure makes
 * the conversion and fingerprint methods return null instead of throwing, so callers must handle a
 * null fingerprint.
 */
package app.device;

import android.net.http.SslCertificate;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.crypto.StringLookup;

public class CertificateUtils {
  private static String TAG = CertificateUtils.class.getSimpleName();

  public static String getFingerprint(SslCertificate sslCertificate) {
    return getFingerprint(toX509Certificate(sslCertificate));
  }

  public static String getFingerprint(X509Certificate x509Certificate) {
    String fingerprint = null;

    if (x509Certificate == null) {
      return null;
    }

    try {
      final MessageDigest digest =
          MessageDigest.getInstance(StringLookup.lookupPlainString("30759"));
      final byte[] encodedCertificate = x509Certificate.getEncoded();

      // The digest runs over the full encoded certificate, so the fingerprint has one
      // colon-separated pair per digest byte.
      fingerprint = bytesToColonHex(digest.digest(encodedCertificate));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (CertificateEncodingException e) {
      e.printStackTrace();
    }

    return fingerprint;
  }

  public static String bytesToColonHex(byte[] in) {
    final StringBuilder builder = new StringBuilder(in.length * 3);
    for (int i = 0; i < in.length; i++) {
      // toHexString sign-extends negative bytes, so byte -1 gives "ffffffff": toRemove is 6 and
      // only the last two digits "ff" are kept. Byte 10 gives "a": toRemove is -1 and a looked-up
      // prefix is put in front to pad it. For the bytes {0x12, -1} the result is "12:FF".
      String hex = Integer.toHexString(in[i]);
      int toRemove = hex.length() - 2;
      if (toRemove > 0) {
        hex = hex.substring(toRemove, hex.length());
      } else if (toRemove == -1) {
        hex = StringLookup.lookupPlainString("30756") + hex;
      }
      builder.append(hex.toUpperCase());

      if (i < in.length - 1) {
        builder.append(':');
      }
    }
    return builder.toString();
  }

  public static X509Certificate toX509Certificate(
      SslCertificate sslCertificate) {
    if (null == sslCertificate)
      return null;
    // saveState serializes the certificate into a Bundle, and its encoded bytes are read back
    // under a looked-up key. Missing or empty bytes make the method return null.
    final Bundle bundle = SslCertificate.saveState(sslCertificate);
    final byte[] bytes = bundle.getByteArray(
        StringLookup.lookupPlainString("30757"));
    if (null == bytes || 0 == bytes.length)
      return null;
    X509Certificate x509Certificate = null;
    try {
      CertificateFactory certificateFactory =
          CertificateFactory.getInstance(
              StringLookup.lookupPlainString("30758"));
      x509Certificate =
          (X509Certificate)certificateFactory.generateCertificate(
              new ByteArrayInputStream(bytes));
    } catch (CertificateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return x509Certificate;
  }
}
