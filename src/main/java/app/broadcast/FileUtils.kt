/*
 * Provides file helpers: reading an asset as text, classifying a Uri by its scheme, downloading a
 * URL into a file, and deleting shared-preferences files and directories. downloadFile checks its
 * arguments, creates the target directory, opens the connection through Http.Default, and writes
 * the body to disk only on HTTP 200. It then returns the file together with the response headers,
 * flattened to one value per name. Failures inside the download are logged with the URL and
 * rethrown as a plain Exception, and the connection is disconnected on every exit from that block.
 */
package app.broadcast

import android.content.Context
import android.content.res.AssetManager
import android.net.TrafficStats
import android.net.Uri

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

import cards.sync.AppConfig

import app.config.Http
import core.config.toSingleValueMap

import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The reader is closed by use even if readText throws, and the whole asset is held in memory as
 * one string.
 */
@Suppress("SameParameterValue")
internal fun AssetManager.readAsset(assetPath: String): String = open(assetPath).bufferedReader().use {
  it.readText()
}

private val FILE_SCHEME = StringLookup.lookupSecureString("5192")

private val TAG = Logger2.createTag(StringLookup.lookupSecureString("5194"))

/**
 * A Uri with a null or blank scheme counts as a file Uri, so a bare path such as /data/x passes;
 * otherwise the scheme must equal the looked-up constant.
 */
internal fun Uri.isFileUri(): Boolean =
  (scheme.isNullOrBlank() || ReflectionUtils.areEqual(scheme, StringLookup.lookupSecureString("5221")))

@JvmField
val REMOTE_SCHEMES: List<String> = listOf(
    StringLookup.lookupSecureString("5195"),
    StringLookup.lookupSecureString("5196"),
    StringLookup.lookupSecureString("5197"),
    StringLookup.lookupSecureString("5198"),
    StringLookup.lookupSecureString("5199"),
    StringLookup.lookupSecureString("5200"),
)

/**
 * A missing or blank scheme is logged and answers false; otherwise the scheme must match an entry
 * of REMOTE_SCHEMES exactly, including case.
 */
internal fun Uri.isRemoteUri(): Boolean = when {
  scheme.isNullOrBlank() -> {
    Logger2.log(TAG, Logger2.LogLevel.I) { StringLookup.lookupSecureString("5180") }; false
  }

  else -> REMOTE_SCHEMES.contains(scheme)
}

private val SHARED_PREFERENCES_FILENAME_SUFFIX = StringLookup.lookupSecureString("5193")

internal fun downloadFile(
    downloadDirectoryAbsolutePath: String,
    urlString: String,
    outputFilename: String,
    extension: String? = null,
): Pair<File, Map<String, String>> {
  // Tags the socket traffic of this thread for network statistics
  TrafficStats.setThreadStatsTag(0x539)
  if (AppConfig.isDebug()) {
    Logger2.log(TAG, Logger2.LogLevel.I) { StringLookup.lookupSecureString("5148") + urlString }
    throw Exception(StringLookup.lookupSecureString("5216") + urlString)
  }
  if (downloadDirectoryAbsolutePath.isBlank()) {
    Logger2.log(TAG, Logger2.LogLevel.I) { StringLookup.lookupSecureString("5151") }
    throw Exception(StringLookup.lookupSecureString("5215"))
  }
  if (urlString.isBlank()) {
    Logger2.log(TAG, Logger2.LogLevel.I) { StringLookup.lookupSecureString("5327") }
    throw Exception(StringLookup.lookupSecureString("5214"))
  }
  if (outputFilename.isBlank()) {
    Logger2.log(TAG, Logger2.LogLevel.I) { StringLookup.lookupSecureString("5163") }
    throw Exception(StringLookup.lookupSecureString("5213"))
  }
  // Declared outside try so that finally can disconnect it even when opening or reading fails.
  var conn: HttpURLConnection? = null
  try {
    File(downloadDirectoryAbsolutePath).mkdirs()
    // The extension is appended as given, so it must carry its own dot: name "a" with ".pdf" gives
    // "a.pdf".
    val filenameWithExtension = if (extension.isNullOrBlank()) {
      outputFilename
    } else {
      outputFilename + extension
    }
    val downloadedFile = File(downloadDirectoryAbsolutePath, filenameWithExtension)
    val url = URL(urlString)
    conn = Http.Default.openConnection(url)
    val responseCode = conn.responseCode
    // Any status other than 200, including other 2xx codes, counts as failure before anything is
    // written.
    if (responseCode != HttpURLConnection.HTTP_OK) {
      Logger2.log(TAG) { StringLookup.lookupSecureString("5166") + responseCode + StringLookup.lookupSecureString("5167") + urlString + StringLookup.lookupSecureString("5168") }
      throw Exception(StringLookup.lookupSecureString("5206") + responseCode + StringLookup.lookupSecureString("5211") + urlString + StringLookup.lookupSecureString("5212"))
    }
    // An existing file with the same name is overwritten, and use closes both streams even if the
    // copy fails.
    DataInputStream(conn.inputStream).use { input ->
      FileOutputStream(downloadedFile).use { output ->
        input.copyTo(output)
      }
    }
    // toSingleValueMap collapses the list of values that HttpURLConnection keeps for each header
    // name.
    val headerFields = conn.headerFields
    val result = downloadedFile to headerFields.toSingleValueMap()
    return result
  } catch (e: Exception) {
    Logger2.log(TAG, Logger2.LogLevel.E, e) { StringLookup.lookupSecureString("5170") + urlString }
    throw Exception("Exception during download of file from url : $urlString")
  } finally {
    conn?.disconnect()
  }
}

/**
 * Context.deleteSharedPreferences takes a preferences name rather than a path, so only files
 * ending in the looked-up suffix are handled, with the suffix stripped; missing or mismatched
 * files are logged and skipped.
 */
internal fun deleteSharedPreferencesFile(context: Context, file: File) {
  if (file.exists().not()) {
    Logger2.log(TAG, Logger2.LogLevel.W) { StringLookup.lookupSecureString("5142") + file.absolutePath }
    return
  }
  val fileName = file.name
  val suffix = StringLookup.lookupSecureString("5205")
  if (fileName.endsWith(suffix).not()) {
    Logger2.log(TAG, Logger2.LogLevel.W) { StringLookup.lookupSecureString("5143") + file.absolutePath }
    return
  }
  context.deleteSharedPreferences(fileName.removeSuffix(suffix))
}

internal fun deleteDirectory(file: File) {
  // deleteRecursively returns false when any part could not be removed; that failure is only
  // logged, not thrown.
  val result = file.deleteRecursively()
  if (!result) {
    Logger2.log(TAG, Logger2.LogLevel.W) { StringLookup.lookupSecureString("5140") + file.name }
  }
}
