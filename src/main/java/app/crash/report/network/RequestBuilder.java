package app.crash.report.network;

import java.util.Map;

/**
 * Interface designed to help build HTTP request events.
 */
public interface RequestBuilder {
    /**
     * Set the URL for a request.
     * The url should be a fully qualified url (http[s]://hostname:[port]/path)
     *
     * @param url The url of the request.
     * @return Builder for chaining.
     */
    RequestBuilder setUrl(String url);

    /**
     * Set the HTTP method of a request (GET, POST, etc).
     *
     * @param method The method of a request.
     * @return Builder for chaining.
     */
    RequestBuilder setMethod(String method);

    /**
     * Set the headers for a request.
     *
     * @param headers Map of headers to set in bulk.
     * @return Builder for chaining.
     */
    RequestBuilder setHeaders(Map<String, String> headers);

    /**
     * Add a header to a request.
     *
     * @param key   The name of the header.
     * @param value The value of the header.
     * @return Builder for chaining.
     */
    RequestBuilder putHeader(String key, String value);

    /**
     * Set the body of a request.
     * Bodies that are too long are cut off.
     *
     * @param body The body of the request.
     * @return Builder for chaining.
     */
    RequestBuilder setBody(String body);

    /**
     * Set the body of a request as an arson value.
     * When set, it is used instead of the body set with setBody().
     *
     * @param body The body of the request.
     * @return Builder for chaining.
     */
    RequestBuilder setArsonBody(String body);

    /**
     * This method should be called when all parameters of the request have been populated.
     * Once the request url is set, it queues a request event and returns an instance of
     * <code>ResponseBuilder</code>.
     *
     * @return ResponseBuilder that can be used to attach the response to the request.
     */
    ResponseBuilder capture();
}
