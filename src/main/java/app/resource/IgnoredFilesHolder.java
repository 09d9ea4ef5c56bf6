/*
 * Fetches the file-name list from NativeBridge.ignoredFileNames on first request and caches it for
 * the process. The null check is repeated inside the lock, so callers racing on the first request
 * load it only once.
 */
package app.resource;

import java.util.Arrays;
import java.util.List;

import app.device2.NativeBridge;

public class IgnoredFilesHolder {
    private static List<String> ignoredFiles = null;
    private static final Object ignoredFilesLock = new Object();

    static List<String> getIgnoredFiles() {
        if (ignoredFiles == null) {
            synchronized (ignoredFilesLock) {
                loadIgnoredFiles();
            }
        }
        return ignoredFiles;
    }

    private static void loadIgnoredFiles() {
        if (ignoredFiles != null) {
            return;
        }
        ignoredFiles = Arrays.asList(NativeBridge.ignoredFileNames());
    }
}
