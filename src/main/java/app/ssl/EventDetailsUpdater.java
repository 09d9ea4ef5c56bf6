package app.ssl;

import org.json.JSONObject;

/**
 * Takes event details as JSON and returns the updated object.
 */
public interface EventDetailsUpdater {
    JSONObject updateEventDetails(JSONObject jsonObject);
}
