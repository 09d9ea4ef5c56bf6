package app.crash.report.encoding;

import org.json.JSONObject;

import lr.value.StoreValueProto.StoreValue;

/**
 * Turns a log argument or exception message into an event value: the text in its JSON ("arson")
 * form, so a missing message (Throwable.getMessage() is often null) is the JSON null.
 */
public final class MessageEncoder {

    private MessageEncoder() {
    }

    public static StoreValue encode(String message) {
        return StoreValue.newBuilder()
                .setArson(message == null ? JSONObject.NULL.toString() : JSONObject.quote(message))
                .build();
    }
}
