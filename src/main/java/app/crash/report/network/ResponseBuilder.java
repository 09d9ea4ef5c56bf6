package app.crash.report.network;

import java.util.Map;

/**
 * Interface designed to help build HTTP response events.
 */
public interface ResponseBuilder {
    /**
     * Set the status code of a response.
     *
     * @param statusCode The status code of the http response.
     * @return Builder for chaining.
     */
    ResponseBuilder setStatusCode(int statusCode);

    /**
     * Add headers to a response.
     *
     * @param headers Map of headers to set in bulk.
     * @return Builder for chaining.
     */
    ResponseBuilder setHeaders(Map<String, String> headers);

    /**
     * Add a header to a response.
     *
     * @param key   The name of the header.
     * @param value The value of the header.
     * @return Builder for chaining.
     */
    ResponseBuilder putHeader(String key, String value);

    /**
     * Set the body of a response.
     *
     * @param body The body of the response.
     * @return Builder for chaining.
     */
    ResponseBuilder setBody(String body);

    /**
     * Set the body of a response as an arson value.
     *
     * @param body The body of the response.
     * @return Builder for chaining.
     */
    ResponseBuilder setArsonBody(String body);

    /**
     * Set the total transaction duration as performed by client code.
     *
     * @param duration Duration of the transaction.
     * @return Builder for chaining.
     */
    ResponseBuilder setDuration(double duration);

    /**
     * This method should be called when all parameters of the response have been populated.
     */
    void capture();
}
