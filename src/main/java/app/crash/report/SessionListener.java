/*
 * Declares callbacks for a session: enabling and querying a session URL, receiving a dashboard URL
 * and acceptance, setting up relay messages from remote config items, and shutdown.
 */
package app.crash.report;

import java.util.List;

import app.batch.RemoteConfig;

public interface SessionListener {

    void enableSessionURL();

    boolean getHasSessionURL();

    void onDashboardURL(String url);

    void onSessionAccepted();

    void setupWithRelayMessages(
            List<RemoteConfig.ConfigItem> stackKeys,
            List<RemoteConfig.ConfigItem> rules,
            RemoteConfig.ConfigItem droppedMessagesConfigItem);

    void shutdown(boolean connect, boolean clear, String url);
}
