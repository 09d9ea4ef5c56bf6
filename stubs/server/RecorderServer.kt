/*
 * Stand-in: the session recorder's upload endpoint can't be had. This replacement takes the batch uploads
 * (app.batch.HttpBatchUploader: the upload path with the session's parameters, the batch's events as the body) and
 * the crash reports (app.crash.report.CrashReporter: a JSON report naming the session) and keeps them per session
 * (app ID / recording ID / session number). A kept upload is answered 200, which the uploader takes as accepted.
 * The path and its parameter names are the ones the recorder's code builds, through the same string lookups.
 */
package server

import app.crypto.StringLookup
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object RecorderServer : LocalServers.Part {
    /** Each session's uploaded batches, in the order they came. */
    val batches = ConcurrentHashMap<String, MutableList<ByteArray>>()

    /** Each session's crash reports, in the order they came. */
    val crashReports = ConcurrentHashMap<String, MutableList<JSONObject>>()

    private fun <T> ConcurrentHashMap<String, MutableList<T>>.keep(key: String, value: T) {
        getOrPut(key) { CopyOnWriteArrayList() }.add(value)
    }

    /** The session of an upload path: its parameters in the uploader's order are app, recording, tab, session. */
    private fun uploadSession(parameters: String): String? {
        val parts = parameters.split(StringLookup.lookup("7829"))
        if (parts.size < 4) return null
        fun value(part: String, name: String, marker: String) =
            if (part.startsWith(name + StringLookup.lookup(marker))) part.removePrefix(name + StringLookup.lookup(marker)) else null
        val app = value(parts[0], StringLookup.lookup("7828"), "7383") ?: return null
        val recording = value(parts[1], StringLookup.lookup("7830"), "7383") ?: return null
        val session = value(parts[3], StringLookup.lookup("7832"), "7382") ?: return null
        return "$app/$recording/$session"
    }

    /** The session a crash report names: the app in its device block, the recording and session in its ids. */
    private fun reportSession(report: JSONObject): String? = try {
        val ids = report.getJSONObject(StringLookup.lookupSecureString("7078"))
        val app = report.getJSONObject(StringLookup.lookupSecureString("7073")).getString(StringLookup.lookupSecureString("7074"))
        "$app/${ids.getString(StringLookup.lookupSecureString("7075"))}/${ids.getInt(StringLookup.lookupSecureString("7076"))}"
    } catch (e: JSONException) {
        null
    }

    override fun answer(request: RecordedRequest): MockResponse? {
        val path = request.path ?: return null
        val uploadPath = "/" + StringLookup.lookup("7827")
        val crashPath = "/" + StringLookup.lookupSecureString("7047")
        return when {
            path.startsWith(uploadPath) -> {
                val session = uploadSession(path.removePrefix(uploadPath))
                    ?: return MockResponse().setResponseCode(400)
                batches.keep(session, request.body.readByteArray())
                MockResponse().setResponseCode(200)
            }
            path.startsWith(crashPath) -> {
                val report = try {
                    JSONObject(request.body.readUtf8())
                } catch (e: JSONException) {
                    return MockResponse().setResponseCode(400)
                }
                val session = reportSession(report) ?: return MockResponse().setResponseCode(400)
                crashReports.keep(session, report)
                MockResponse().setResponseCode(200).setBody("{}")
            }
            else -> null
        }
    }
}
