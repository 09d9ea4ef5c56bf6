package app.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.testnet.relay.Handler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Handler.install();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void crashReportOfTheCauseIsPostedAsJson() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("ok"));
        Session session = new Session("app-7");
        new Analytics(session, null);
        IllegalStateException cause = new IllegalStateException("boom");
        RuntimeException wrapper = new RuntimeException("wrapper", cause);

        // what reportException does, with a reachable report URL
        CrashReporter.submitCrash(wrapper, "relay://localhost:" + server.getPort() + "/crash");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("7084", request.getMethod());
        assertEquals("7086", request.getHeader("7085"));
        JSONObject entity = new JSONObject(request.getBody().readUtf8());
        assertEquals("boom", entity.getString("7062"));
        JSONObject device = entity.getJSONObject("7073");
        assertEquals(Build.MODEL, device.getString("7072"));
        assertEquals("app-7", device.getString("7074"));
        assertEquals(session.sessionID, entity.getJSONObject("7078").getInt("7076"));

        JSONObject entry = entity.getJSONObject("7069").getJSONArray("7061").getJSONObject(0);
        assertEquals(IllegalStateException.class.getCanonicalName(), entry.getString("7053"));
        JSONArray lines = entry.getJSONObject("7059").getJSONArray("7058");
        StackTraceElement[] trace = cause.getStackTrace();
        // innermost frame last
        assertEquals(trace.length, lines.length());
        assertEquals(trace[0].getMethodName(), lines.getJSONObject(lines.length() - 1).getString("7056"));
    }

    @Test
    public void messagesArePostedAsGiven() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        CrashReporter.postMessage("relay://localhost:" + server.getPort() + "/m", "{\"a\":1}");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("7049", request.getMethod());
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
    }
}
