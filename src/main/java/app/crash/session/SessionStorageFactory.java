package app.crash.session;

import java.io.File;
import java.io.IOException;

import app.crypto.StringLookup;

import app.support.FileUtils;

/**
 * A factory class that creates new instances of {@link SessionStorage}.
 */
public class SessionStorageFactory {
    private final File rootDir;

    public SessionStorageFactory(File rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * @return a new instance of {@link SessionStorage}
     */
    public SessionStorage createInstance() throws IOException {
        // Both folders sit directly under rootDir, so the trash stays on the same volume as the
        // sessions.
        String sessionsDir = StringLookup.lookupSecureString("8036");
        String trashDir = StringLookup.lookupSecureString("8037");
        File sessionsFolder = new File(rootDir, sessionsDir);
        File trashFolder = new File(rootDir, trashDir);
        // Ensuring the directories are there (create them if required):
        FileUtils.ensureDirectory(sessionsFolder);
        // Both directories are ensured before the storage is built, so the methods of
        // SessionFileStorage can assume they exist.
        FileUtils.ensureDirectory(trashFolder);
        return new SessionFileStorage(sessionsFolder, trashFolder);
    }
}
