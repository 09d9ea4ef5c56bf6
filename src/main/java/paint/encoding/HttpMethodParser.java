package paint.encoding;

import app.crypto.StringLookup;

import java.util.Locale;

import lr.network.HttpMethods;

/**
 * Static-only utility; the private constructor prevents instances.
 */
public class HttpMethodParser {

    private HttpMethodParser() {
    }

    /**
     * Converts the {@link String} representation of an HTTP method to its corresponding {@link
     * HttpMethods.Method} proto enum.
     *
     * @param methodToken is the string representation of the method
     * @return the corresponding HttpMethods.Method enum constant if it exists
     * @throws IllegalArgumentException if the provided method does not match any supported method
     */
    public static HttpMethods.Method encode(String methodToken) throws IllegalArgumentException {
        // Upper-casing makes the match case-insensitive, so "get" and "GET" give the same result;
        // a null token throws NullPointerException here.
        final String requestMethod = methodToken.toUpperCase(Locale.ROOT);

        // Each branch either assigns this value or throws, so it is always set by the time it is
        // returned.
        HttpMethods.Method encodedMethod;

        if (requestMethod.equals(StringLookup.lookupSecureString("7090"))) {
            encodedMethod = HttpMethods.Method.DELETE;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7091"))) {
            encodedMethod = HttpMethods.Method.CONNECT;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7092"))) {
            encodedMethod = HttpMethods.Method.TRACE;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7093"))) {
            encodedMethod = HttpMethods.Method.PATCH;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7094"))) {
            encodedMethod = HttpMethods.Method.POST;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7095"))) {
            encodedMethod = HttpMethods.Method.HEAD;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7096"))) {
            encodedMethod = HttpMethods.Method.PUT;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7097"))) {
            encodedMethod = HttpMethods.Method.GET;
        } else if (requestMethod.equals(StringLookup.lookupSecureString("7098"))) {
            encodedMethod = HttpMethods.Method.OPTIONS;
        } else {
            // The error message embeds the token as the caller supplied it, before upper-casing.
            throw new IllegalArgumentException(new StringBuilder(StringLookup.lookupSecureString("7099")).append(
                methodToken)
                .append(
                    StringLookup.lookupSecureString("7100")).toString());
        }

        return encodedMethod;
    }

}
