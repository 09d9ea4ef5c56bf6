package app.crash.session;

import java.io.File;
import java.io.IOException;

/**
 * Represents the storage implementation for crash reports.
 */
public interface CrashReportStorage {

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
     * Create a new crash report file.
     *
     * @return a File instance
     * @throws IOException if the file couldn't be created
     */
    File createCrashReport() throws IOException;

    /**
     * Get files that contain pending crash reports
     *
     * @return an array of {@link File} instances
     */
    File[] getPendingCrashReports();

    /**
     * Read a file into memory. This method loads the entire content
     * and is not suitable for large files.
     *
     * @param file the file to read
     * @return the file content or an empty string
     * @throws IOException if the file cannot be read
     */
    String readFile(File file) throws IOException;

    /**
     * Dispose of a crash report file.
     *
     * @param file the file to dispose of
     * @throws IOException if the file could not be removed
     */
    void sendToTrash(File file) throws IOException;

}
