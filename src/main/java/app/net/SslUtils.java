package app.net;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.device.Log2;

public class SslUtils {
    /**
     * A TLS socket factory over the platform's trust store, or null when TLS cannot be set up.
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Log2.logError(String.valueOf(e));
            return null;
        }
    }
}
