package app.testnet.relay;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test-only "relay:" URL scheme: an HttpURLConnection that sends its request with OkHttp to
 * http://host:port on localhost, passing the request method through as the code gives it. The
 * code's method names are hidden-string ids that the JDK's HttpURLConnection would refuse.
 * Registered with -Djava.protocol.handler.pkgs=app.testnet (see {@link #install()}).
 */
public class Handler extends URLStreamHandler {

    public static void install() {
        System.setProperty("java.protocol.handler.pkgs", "app.testnet");
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new RelayConnection(url);
    }

    static final class RelayConnection extends HttpURLConnection {
        private static final OkHttpClient CLIENT = new OkHttpClient();
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private byte[] responseBody;

        RelayConnection(URL url) {
            super(url);
        }

        @Override
        public void setRequestMethod(String method) {
            this.method = method;
        }

        @Override
        public OutputStream getOutputStream() {
            return body;
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public int getResponseCode() throws IOException {
            if (responseBody == null) {
                Request.Builder request = new Request.Builder()
                        .url("http://" + url.getHost() + ":" + url.getPort() + url.getFile())
                        .method(method, RequestBody.create(body.toByteArray(), (MediaType) null));
                for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                    for (String value : header.getValue()) {
                        request.addHeader(header.getKey(), value);
                    }
                }
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    responseCode = response.code();
                    responseBody = response.body().bytes();
                }
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            getResponseCode();
            return new ByteArrayInputStream(responseBody);
        }

        @Override
        public InputStream getErrorStream() {
            return new ByteArrayInputStream(responseBody == null ? new byte[0] : responseBody);
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
