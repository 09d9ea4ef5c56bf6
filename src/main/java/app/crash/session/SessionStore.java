package app.crash.session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.crypto.StringLookup;

import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;
import app.support.FileUtils;
import app.batch.BatchException;
import app.batch.BatchHeader;
import app.batch.BatchStore;
import app.batch.EventBatch;
import app.crash.report.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BatchStore} implementation that uses a directory on the local filesystem.
 */
public class SessionStore implements BatchStore {

    // stored session and metadata files by ID
    private final Map<BatchHeader, File> batchFiles = new HashMap<>();

    // how much free space a device must have to write another session file
    private static final long MIN_FREE_BYTES = 50 * 1024 * 1024;
    /**
     * A fraction between 0 and 1 compared against usable/total space, so 0.1 means 10% of the
     * device.
     */
    private static final double MIN_FREE_PERCENT = 0.1;

    // manages storage interactions
    private final SessionStorage storage;

    // the logger
    private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("7657"));

    /**
     * The batchFiles map is filled by loadSession and drained by loadPendingBatch, so a header can
     * be loaded as a batch only once per scan.
     */
    public SessionStore(SessionStorage storage) {
        this.storage = storage;
    }

    BatchHeader loadSession(File file) throws IOException {
        String messageNewSession = StringLookup.lookupSecureString("7658");
        String errorNoMetadataForSession = StringLookup.lookupSecureString("7659");
        final String filename = file.getName();
        String metadataSuffix = StringLookup.lookupSecureString("8035");
        // The 36-character check matches the length of UUID.toString(), for example
        // "123e4567-e89b-12d3-a456-426614174000".
        if (filename.length() == 36) {
            // UUID.toString().len() == 36
            try {
                // UUID.fromString validates the UUID string
                //noinspection ResultOfMethodCallIgnored
                UUID.fromString(filename);
                // The metadata path is the payload path plus the suffix, matching
                // SessionFileStorage.findMetadataFile.
                File file1 = new File(file.getAbsolutePath() + metadataSuffix);
                if (!file1.exists()) {
                    throw new BatchException(errorNoMetadataForSession + filename);
                }
                // load the file into a session
                logger.verbose(messageNewSession + filename);
                BatchHeader header = readSession(file, file1);
                // Headers are keyed by identity or equality as BatchHeader defines it; a duplicate
                // header replaces the earlier file.
                batchFiles.put(header, file);
                return header;
            } catch (final IllegalArgumentException e) {
                // unrecognised filename
                String messageUnknownPendingSessionFilename = StringLookup.lookupSecureString("7661");
                // A non-UUID name of 36 characters is treated as stray and moved to the trash, not
                // failed.
                logger.warn(messageUnknownPendingSessionFilename + filename);
                storage.sendToTrash(file);
            }
        } else if (filename.length() == 45 && filename.endsWith(metadataSuffix)) {
            // ignore session metadata file
            String payloadSuffix = StringLookup.lookupSecureString("7662");
            // The check expects 45 = 36 + suffix length, so the suffix is taken to be nine
            // characters; String.replace swaps every occurrence in the whole path, directories
            // included.
            String sessionFilePath = file.getAbsolutePath().replace(metadataSuffix, payloadSuffix);
            File sessionFile = new File(sessionFilePath);
            if (!sessionFile.exists()) {
                // the metadata file has no matching session file
                String messageNoDataFileForSession = StringLookup.lookupSecureString("7663");
                // Metadata files yield no header themselves, since they are reached through their
                // payload file; an orphan aborts the whole scan.
                throw new BatchException(messageNoDataFileForSession + filename);
            }
        } else {
            // unrecognised filename
            String messageUnknownPendingSessionFilename = StringLookup.lookupSecureString("7664");
            logger.warn(messageUnknownPendingSessionFilename + filename);
            storage.sendToTrash(file);
        }
        // Null means the file was skipped or trashed; callers must filter it out.
        return null;
    }

    /**
     * Load a session from the filesystem.
     *
     * @param sessionFile  the session file
     * @param metadataFile the metadata file
     * @return the loaded session
     * @throws IOException if the files cannot be read.
     */
    BatchHeader readSession(File sessionFile, File metadataFile) throws IOException {
        // An empty metadata file makes JSONObject throw, which sends both files to the trash
        // below.
        String fileContent = storage.readFile(metadataFile);
        try {
            // these must be present
            JSONObject json = new JSONObject(fileContent);
            String ucid = json.getString(StringLookup.lookupSecureString("7709"));
            String app = json.getString(StringLookup.lookupSecureString("7710"));
            int typeInt = json.getInt(StringLookup.lookupSecureString("7711"));
            String launchInfo = json.getString(StringLookup.lookupSecureString("7712"));
            long startedAt = json.getLong(StringLookup.lookupSecureString("7713"));

            // The session file's modification time stands in for the last activity time.
            long lastModified = sessionFile.lastModified();
            // a random session id is used when none was saved
            String sessionId = json.optString(StringLookup.lookupSecureString("7715"), UUID.randomUUID().toString());
            JSONObject user = json.optJSONObject(StringLookup.lookupSecureString("7717"));
            JSONObject metadata = json.optJSONObject(StringLookup.lookupSecureString("7718"));

            JSONArray breadcrumbs = json.optJSONArray(StringLookup.lookupSecureString("7716"));
            Session session = new Session(ucid, app, typeInt, launchInfo, 0,
                    startedAt, lastModified, sessionId, user, metadata, breadcrumbs);

            // The index is required and read last, so a missing index still throws after all other
            // fields parsed.
            int index = json.getInt(StringLookup.lookupSecureString("7714"));
            return new BatchHeader(session, index);
        } catch (JSONException e) {
            // malformed JSON parse error, delete session and metadata
            storage.sendToTrash(metadataFile);
            // Both files are trashed before the rethrow so a malformed pair is not retried on
            // every scan.
            storage.sendToTrash(sessionFile);
            String errorMalformedSessionFile = StringLookup.lookupSecureString("7675");
            throw new IOException(errorMalformedSessionFile);
        }
    }

    @Override
    public EventBatch createBatch(BatchHeader header) throws IOException {
        String messageCreatingSessionFile = StringLookup.lookupSecureString("7676");
        // A failed scan or load trashes the whole sessions folder; it is made again here.
        FileUtils.ensureDirectory(storage.getSessionsFolder());
        // make sure enough free space is available on the client device
        storage.checkStorageAvailability(MIN_FREE_BYTES, MIN_FREE_PERCENT);
        File file = storage.createBatchFile();
        // The files are created before the metadata is written; a JSON failure below leaves both
        // files on disk.
        File metadata = storage.createMetadataFile(file);

        try {
            // persist metadata to file
            FileUtils.write(metadata, header.asJson());
            logger.debug(messageCreatingSessionFile + header.getSession().toPathString());
        } catch (JSONException e) {
            String errorMessage = StringLookup.lookupSecureString("7677");
            logger.error(errorMessage, e);
            String errorMalformedSessionFile = StringLookup.lookupSecureString("7678");
            throw new IOException(errorMalformedSessionFile);
        }

        // wrap the session and metadata files in a batch
        return new EventFileBatch(header, file, metadata, storage);
    }

    @Override
    public List<BatchHeader> findPendingBatchIDs() throws IOException {
        List<BatchHeader> sessionIds = new ArrayList<>();
        File[] files = storage.getSessionFiles();
        try {
            // Any failure while scanning, including a single orphan metadata file, trashes the
            // whole sessions folder and rethrows.
            for (File file : files) {
                BatchHeader header = loadSession(file);
                if (header != null) {
                    sessionIds.add(header);
                }
            }
        } catch (Throwable e) {
            storage.sendToTrash(storage.getSessionsFolder());
            throw e;
        }
        return sessionIds;
    }

    @Override
    public EventBatch loadPendingBatch(BatchHeader header) throws IOException {
        String errorMissingMetadataFile = StringLookup.lookupSecureString("7679");
        try {
            // Removing the entry means a second call for the same header fails and trashes the
            // folder.
            File file = batchFiles.remove(header);
            if (file == null || !file.exists()) {
                // the payload file doesn't exist
                String errorNoPayloadFile = StringLookup.lookupSecureString("7680");
                throw new IOException(errorNoPayloadFile);
            }
            File metadata = storage.findMetadataFile(file);
            if (!metadata.exists()) {
                throw new IOException(errorMissingMetadataFile + header.toString());
            }
            return new EventFileBatch(header, file, metadata, storage);
        } catch (Throwable th) {
            // Any failure here trashes the whole sessions folder, discarding every other pending
            // session as well.
            storage.sendToTrash(storage.getSessionsFolder());
            throw th;
        }
    }
}
