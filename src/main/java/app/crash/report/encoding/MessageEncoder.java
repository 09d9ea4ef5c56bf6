package app.crash.report.encoding;

/**
 * Turns a log or exception message into the text field value of an event; a missing message
 * (Throwable.getMessage() is often null) becomes the empty text, which the proto setters accept.
 */
public final class MessageEncoder {

    private MessageEncoder() {
    }

    public static String encode(String message) {
        return message == null ? "" : message;
    }
}
