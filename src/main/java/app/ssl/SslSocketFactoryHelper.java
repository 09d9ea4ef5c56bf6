package app.ssl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.net.SslUtils;
import app.crypto.StringLookup;
import app.device.Log2;

/**
 * Holds one SSLSocketFactory shared by every connection to the two hosts it recognizes; other
 * hosts get the caller's factory.
 */
public class SslSocketFactoryHelper {
    private static SSLSocketFactory sslSocketFactory = null;

    public static void applySslSocketFactory(HttpsURLConnection connection, SSLSocketFactory defaultSocketFactory) throws IOException {
        SSLSocketFactory socketFactory;
        String host = connection.getURL().getHost();
        socketFactory = getSslSocketFactoryForHost(host);
        // A null result means the host is not one of the recognized ones, so the caller's default
        // factory applies.
        if (socketFactory == null) {
            connection.setSSLSocketFactory(defaultSocketFactory);
            return;
        }
        connection.setSSLSocketFactory(socketFactory);
    }

    /**
     * Return the shared SSLSocketFactory instance for the given host
     * @return SSLSocketFactory if success, or null if the host is not one of the two known hosts
     * @throws IOException initialize SSLSocketFactory failed
     */
    private static SSLSocketFactory getSslSocketFactoryForHost(String host) throws IOException {
        // Host check runs before the lock so unrecognized hosts never block on factory creation.
        if (!host.equals(StringLookup.lookup("31011")) && !host.equals(StringLookup.lookup("31012"))) {
            return null;
        }

        SSLSocketFactory socketFactory;
        // The lock makes creation happen once; concurrent callers wait and then reuse the same
        // instance.
        synchronized (sslSocketFactoryLock) {
            if (sslSocketFactory != null) {
                return sslSocketFactory;
            }

            // On failure the field stays null, so the next call tries creating the factory again
            // instead of caching the failure.
            sslSocketFactory = SslUtils.createSocketFactory();
            if (sslSocketFactory == null) {
                Log2.logError(StringLookup.lookup("31013"));
                throw new IOException(StringLookup.lookup("31014"));
            }
            // Copied to a local while holding the lock so the value returned is the one seen
            // inside it.
            socketFactory = sslSocketFactory;

        }

        return socketFactory;
    }

    private static final Object sslSocketFactoryLock = new Object();

    private static Method getURIMethod = null;
    private static Method setSocketMethod = null;
    private static final Object getMethodsLock = new Object();

    /**
     * Methods are looked up on the first client's class and cached; later clients are assumed to
     * share that class. Lookup, invoke and URI failures all surface as IOException.
     */
    public static void setSocketOnClient(Object client, Socket socket) throws IOException {
        try {
            synchronized (getMethodsLock) {
                if (getURIMethod == null) {
                    getURIMethod = client.getClass().getDeclaredMethod(StringLookup.lookup("31009"));
                }
                if (setSocketMethod == null) {
                    setSocketMethod = client.getClass().getDeclaredMethod(StringLookup.lookup("31010"), Socket.class);
                }
            }
        } catch (NoSuchMethodException e) {
            throw new IOException(e);
        }

        String host;
        try {
            URI uri = (URI) getURIMethod.invoke(client);
            if (uri == null) {
                throw new IOException("NULL URI while setting mixpanel EditorClient socket");
            }
            host = uri.getHost();
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        } catch (InvocationTargetException e) {
            throw new IOException(e);
        }

        SSLSocketFactory sslSocketFactory = getSslSocketFactoryForHost(host);
        Socket finalSocket = socket;
        // For a recognized host the given socket is replaced by an unconnected one from the shared
        // factory; otherwise the given socket is passed through.
        if (sslSocketFactory != null) {
            finalSocket = sslSocketFactory.createSocket();
        }

        try {
            setSocketMethod.invoke(client, finalSocket);
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        } catch (InvocationTargetException e) {
            throw new IOException(e);
        }
    }
}
