package app.sdk.event.encoding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads back the text of an event value in its JSON ("arson") form, as the encoders of
 * app.crash.report.encoding write it.
 */
public final class JsonEncoder {

    private JsonEncoder() {
    }

    /**
     * The string a JSON value holds: a string's text, an array's first element, any other value's JSON text.
     * Text that is not JSON is returned as it is; JSON null and an empty array give an empty string.
     */
    public static String firstJsonString(String arson) {
        try {
            Object value = new JSONTokener(arson).nextValue();
            if (value instanceof JSONArray) {
                value = ((JSONArray) value).length() == 0 ? JSONObject.NULL : ((JSONArray) value).get(0);
            }
            return value == JSONObject.NULL ? "" : value.toString();
        } catch (JSONException e) {
            return arson;
        }
    }
}
