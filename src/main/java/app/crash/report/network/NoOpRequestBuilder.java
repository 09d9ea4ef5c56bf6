/*
 * Implements RequestBuilder without recording anything. Every setter returns the same instance
 * without storing its argument, and capture returns a fresh NoOpResponseBuilder, so chained
 * response calls are discarded too.
 */
package app.crash.report.network;

import java.util.Map;

/**
 * A no-op implementation of the <code>RequestBuilder</code> interface.
 */
public class NoOpRequestBuilder implements RequestBuilder {

    /**
     * Holds no state, so any instance behaves like any other.
     */
    public NoOpRequestBuilder(){
    }
    @Override
    public NoOpRequestBuilder setUrl(String url) {
        return this;
    }

    @Override
    public NoOpRequestBuilder setMethod(String method) {
        return this;
    }

    @Override
    public NoOpRequestBuilder setHeaders(Map<String, String> headers) {
        return this;
    }

    @Override
    public NoOpRequestBuilder putHeader(String key, String value) {
        return this;
    }

    @Override
    public NoOpRequestBuilder setBody(String body) {
        return this;
    }

    @Override
    public RequestBuilder setArsonBody(String body) {
        return this;
    }

    @Override
    public ResponseBuilder capture() {
        return new NoOpResponseBuilder();
    }
}
