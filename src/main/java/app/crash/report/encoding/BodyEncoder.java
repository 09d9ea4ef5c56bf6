package app.crash.report.encoding;

import lr.value.StoreValueProto.StoreValue;

/**
 * Turns a plain request or response body into the value the network events carry: the text in its
 * JSON ("arson") form, like a body the host app hands in already encoded.
 */
public final class BodyEncoder {

    private BodyEncoder() {
    }

    public static StoreValue encode(String body) {
        return MessageEncoder.encode(body);
    }
}
