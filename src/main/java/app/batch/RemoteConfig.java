package app.batch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The outcome of one batch upload: success or failure, and on success the relay messages the
 * server sent back (quota, blocking, filters, dashboard URL ...).
 */
public final class RemoteConfig {

    private final boolean success;
    private final List<ConfigItem> messages;

    private RemoteConfig(boolean success, List<ConfigItem> messages) {
        this.success = success;
        this.messages = messages;
    }

    public static RemoteConfig success() {
        return new RemoteConfig(true, Collections.emptyList());
    }

    public static RemoteConfig success(List<ConfigItem> messages) {
        return new RemoteConfig(true, messages);
    }

    public static RemoteConfig failure() {
        return new RemoteConfig(false, Collections.emptyList());
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    public List<ConfigItem> getMessages() {
        return messages;
    }

    /**
     * One relay message: its type and its config object (null when the server sent none).
     */
    public static final class ConfigItem {

        private static final String SESSION_IDS_KEY = "sessionIDs";

        private final UploadItemType type;
        private final JSONObject data;

        public ConfigItem(UploadItemType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        public UploadItemType getType() {
            return type;
        }

        public JSONObject getData() {
            return data;
        }

        /** The string under the key, or null when there is none. */
        public String getString(String key) {
            return data == null || !data.has(key) ? null : data.optString(key);
        }

        /** The session ids the message lists, or null when it lists none. */
        public Set<Integer> getSessionIDs() {
            final JSONArray ids = data == null ? null : data.optJSONArray(SESSION_IDS_KEY);
            if (ids == null) {
                return null;
            }
            final Set<Integer> result = new HashSet<>();
            for (int i = 0; i < ids.length(); i++) {
                result.add(ids.optInt(i));
            }
            return result;
        }

        public enum UploadItemType {
            APP_QUOTA_EXCEEDED,
            QUOTA_EXCEEDED,
            USER_QUOTA_EXCEEDED,
            BLOCK_RECORDING,
            PAUSE_RECORDING,
            RECORDING_CONDITION_THRESHOLD,
            SDK_VERSION_BLOCKED,
            SESSIONS_TRIGGERED,
            DASHBOARD_URL,
            FILTERS,
            RECORDING_CONDITIONS;

            /** The type of that name, or null for a type this version does not know. */
            public static UploadItemType fromString(String name) {
                for (UploadItemType type : values()) {
                    if (type.name().equals(name)) {
                        return type;
                    }
                }
                return null;
            }
        }
    }
}
