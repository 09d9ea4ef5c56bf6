/*
 * Keeps crash reports as files in one directory. It checks free space, creates empty files with
 * random UUID names, lists the directory's entries as pending reports, reads a report back as
 * UTF-8 text and deletes it afterwards. createCrashReport does no space check of its own, so
 * checkStorageAvailability runs as a separate call before it.
 */
package app.crash.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.crypto.StringLookup;

import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

public class CrashReportFileStorage implements CrashReportStorage {

    // the directory where crash reports are stored
    private final File rootDir;

    // the logger
    private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("7610"));

    public CrashReportFileStorage(File rootDir) {
        this.rootDir = rootDir;
    }

    @Override
    public void checkStorageAvailability(long minBytes, double minPercent) throws IOException {
        long freeBytes = getApproximateAvailableBytes();
        double freePercent = getApproximateAvailablePercent();
        String separator = StringLookup.lookupSecureString("7611");
        // Reaching either limit exactly also fails: with minBytes of 50 MiB and exactly 50 MiB
        // usable, the call throws. The percent is really a fraction, so 20 GB usable of 100 GB
        // compares as 0.2.
        if (freeBytes <= minBytes || freePercent <= minPercent) {
            throw new IOException(StringLookup.lookupSecureString("7613") + freeBytes + separator + freePercent);
        } else {
            logger.verbose(StringLookup.lookupSecureString("7612") + freeBytes + separator + freePercent);
        }
    }

    @Override
    public File createCrashReport() throws IOException {
        String filename = UUID.randomUUID().toString();
        File file = new File(rootDir, filename);
        // initialize the file
        if (!file.createNewFile()) {
            throw new IOException(StringLookup.lookupSecureString("7614"));
        }
        return file;
    }

    public long getApproximateAvailableBytes() {
        return rootDir.getUsableSpace();
    }

    public double getApproximateAvailablePercent() {
        long total = rootDir.getTotalSpace();
        // The cast makes the division floating point; the result lies between 0 and 1.
        return (double) getApproximateAvailableBytes() / total;
    }

    @Override
    public File[] getPendingCrashReports() {
        return rootDir.listFiles();
    }

    @Override
    public String readFile(File file) throws IOException {
        StringBuilder content = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            int bufferedLength = 1024;
            char[] buffer = new char[bufferedLength];
            // read returns -1 at end of stream, which ends the loop; a 2500-char file is appended
            // as 1024, 1024 and 452 chars.
            for (int i; (i = reader.read(buffer, 0, bufferedLength)) > 0; ) {
                content.append(buffer, 0, i);
            }
        }
        return content.toString();
    }

    @Override
    public void sendToTrash(File file) throws IOException {
        // The file is deleted outright rather than moved aside; a false result from delete becomes
        // an IOException naming the file.
        if (!file.delete()) {
            throw new IOException(StringLookup.lookupSecureString("7615") + file.getName());
        }
    }
}
