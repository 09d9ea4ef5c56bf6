/*
 * Stores session batch files and their metadata files in a sessions folder, with a separate trash
 * folder for discarded files. Batch files get random UUID names, and each metadata file's path is
 * its batch file's path plus a fixed suffix, so createMetadataFile and findMetadataFile both rely
 * on the same path rule. Free-space checks, directory listing, UTF-8 reading and trashing are the
 * other operations a session store calls on it.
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
import app.support.FileUtils;

public class SessionFileStorage implements SessionStorage {

    // the sessions directory
    private final File sessionsFolder;

    // the trash directory
    private final File trashFolder;

    // the logger
    private final BaseLogger logger = new PrefixLogger(StringLookup.lookupSecureString("8029"));

    public SessionFileStorage(File sessionsFolder, File trashFolder) {
        this.sessionsFolder = sessionsFolder;
        this.trashFolder = trashFolder;
    }

    @Override
    public void checkStorageAvailability(long minBytes, double minPercent) throws IOException {
        long freeBytes = getApproximateAvailableBytes();
        double freePercent = getApproximateAvailablePercent();
        String separator = StringLookup.lookupSecureString("8030");
        // Reaching either limit exactly also fails; freePercent is a fraction, so 5 GB usable of
        // 100 GB gives 0.05.
        if (freeBytes <= minBytes || freePercent <= minPercent) {
            throw new IOException(StringLookup.lookupSecureString("8032") + freeBytes + separator + freePercent);
        } else {
            logger.verbose(StringLookup.lookupSecureString("8031") + freeBytes + separator + freePercent);
        }
    }

    @Override
    public File createBatchFile() throws IOException {
        String filename = UUID.randomUUID().toString();
        File file = new File(sessionsFolder, filename);

        // initialize the file
        if (!file.createNewFile()) {
            // createNewFile returns false if the name is already taken, which turns a UUID
            // collision into an IOException.
            throw new IOException(StringLookup.lookupSecureString("8033"));
        }
        return file;
    }

    @Override
    public File createMetadataFile(File sessionFile) throws IOException {
        File metadataFile = findMetadataFile(sessionFile);

        // create the file
        if (!metadataFile.createNewFile()) {
            throw new IOException(StringLookup.lookupSecureString("8034"));
        }
        return metadataFile;
    }

    @Override
    public File findMetadataFile(File sessionFile) {
        // The path is only computed here and the disk is not touched, so the result may name a
        // file that does not exist yet.
        return new File(sessionFile.getAbsolutePath() + StringLookup.lookupSecureString("8035"));
    }

    public long getApproximateAvailableBytes() {
        return sessionsFolder.getUsableSpace();
    }

    public double getApproximateAvailablePercent() {
        long total = sessionsFolder.getTotalSpace(); // bytes
        // The cast makes the division floating point, giving usable space as a fraction between 0
        // and 1.
        return (double) getApproximateAvailableBytes() / total;
    }

    @Override
    public File[] getSessionFiles() {
        // Metadata files sit beside batch files, so this listing contains both kinds. listFiles
        // returns null when the folder is missing or unreadable, and the empty array lets callers
        // loop without a null check.
        File[] result = sessionsFolder.listFiles();
        if (result == null) {
            result = new File[0];
        }
        return result;
    }

    @Override
    public File getSessionsFolder() {
        return sessionsFolder;
    }

    @Override
    public File getTrashFolder() {
        return trashFolder;
    }

    @Override
    public String readFile(File file) throws IOException {
        StringBuilder content = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            int bufferedLength = 1024;
            char[] buffer = new char[bufferedLength];
            // read returns -1 at end of stream, ending the loop; a 2500-char file is appended in
            // chunks of 1024, 1024 and 452 chars.
            for (int i; (i = reader.read(buffer, 0, bufferedLength)) > 0; ) {
                content.append(buffer, 0, i);
            }
        }
        return content.toString();
    }

    @Override
    public void sendToTrash(File file) throws IOException {
        // The file is passed to FileUtils.moveAside along with the trash folder instead of being
        // deleted here.
        FileUtils.moveAside(file, trashFolder);
    }
}
