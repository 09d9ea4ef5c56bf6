package app.support;

/**
 * Wraps a given exception in a RuntimeException
 */
public class WrappedRuntimeException extends RuntimeException {
    /**
     * The cause is kept as given and is not unwrapped.
     */
    public WrappedRuntimeException(Throwable t) {
        super(t);
    }
}
