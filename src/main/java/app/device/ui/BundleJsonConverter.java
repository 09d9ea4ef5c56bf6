package app.device.ui;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between a Bundle and a flat JSON object whose values are handled as strings.
 */
class BundleJsonConverter {
    private static final String TAG = BundleJsonConverter.class.getSimpleName();

    static Bundle jsonToBundle(String json) {
        Bundle bundle = new Bundle();
        if (json == null || json.isEmpty()) {
            return bundle;
        }

        // On malformed JSON, keys already copied stay in the bundle; null or empty input gives an
        // empty bundle.
        try {
            JSONObject jsonObject = new JSONObject(json);
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = jsonObject.getString(key);

                bundle.putString(key, value);
            }
        } catch (JSONException e) {
            // Swallow exception
        }

        return bundle;
    }

    static String bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // Values JSONObject.wrap cannot convert become null; a key whose put fails is
                // skipped.
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                // Swallow exception
            }
        }

        return jsonObject.toString();
    }

}
