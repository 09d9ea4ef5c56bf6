package app.batch;

import java.io.IOException;

/**
 * An {@link IOException} of the batch package.
 *
 *
 */
public class BatchException extends IOException {
    /**
     * Lets batch errors be caught wherever IOException is expected.
     */
    public BatchException(String message) {
        super(message);
    }

    public BatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
