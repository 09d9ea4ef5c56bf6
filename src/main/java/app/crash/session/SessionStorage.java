package app.crash.session;

import java.io.File;
import java.io.IOException;

/**
 * Represents the storage implementation for session batches and their
 * metadata used by {@link SessionStore}.
 */
public interface SessionStorage {

    /**
     * Check there is available capacity to create another storage
     * file of {@param minBytes} bytes, and that at least {@param minPercent}
     * percent of the storage device is still available. This prevents creating a
     * file on the storage device that will cause it to become uncomfortably full.
     *
     * @param minBytes   the minimum number of bytes that must be available
     * @param minPercent the minimum percentage of the device that must be available
     * @throws IOException if there is insufficient space
     */
    void checkStorageAvailability(long minBytes, double minPercent) throws IOException;

    /**
     * Create a new session file.
     *
     * @return a File instance
     * @throws IOException if the file couldn't be created
     */
    File createBatchFile() throws IOException;

    /**
     * Create a metadata file for a session file.
     *
     * @param sessionFile the session file
     * @return the metadata file
     * @throws IOException if the file couldn't be created
     */
    File createMetadataFile(File sessionFile) throws IOException;

    /**
     * Find the metadata file for a session file. If you need to create the file,
     * use {@link #createMetadataFile(File)} instead.
     *
     * @param sessionFile the session file
     * @return the metadata file
     * @throws IOException if the file couldn't be located
     */
    File findMetadataFile(File sessionFile) throws IOException;

    /**
     * Get a collection of files that contain pending sessions
     *
     * @return a collection of {@link File} instances
     */
    File[] getSessionFiles();

    /**
     * Get the folder that contains sessions written to disk.
     *
     * @return a {@link File} instance
     */
    File getSessionsFolder();

    /**
     * Get the folder that contains deleted sessions.
     *
     * @return a {@link File} instance
     */
    File getTrashFolder();

    /**
     * Read a file into memory. This method loads the entire content
     * and is not suitable for large session files.
     *
     * @param file the file to read
     * @return the file content or an empty string
     * @throws IOException if the file cannot be read
     */
    String readFile(File file) throws IOException;

    /**
     * Send a session or session metadata file to the trash folder in preparation
     * for deletion.
     *
     * @param file the file to delete later
     * @throws IOException if the file could not be moved into place
     */
    void sendToTrash(File file) throws IOException;
}
