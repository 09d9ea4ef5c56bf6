package app.support;

/**
 * Utility to allow us to build a hash from a stack trace
 */
public final class ThrowableHasher {

    /**
     * Generate a hash code using file name, method and line numbers
     * @param element The stack trace element
     * @return The hash code
     */
    static int hashElement(final StackTraceElement element) {
        return combineHashes(element.getFileName(), element.getMethodName(), element.getLineNumber());
    }

    /**
     * Combine the hashes of the given objects; Integers count as their own value
     * @param hashes The objects whose hash codes to combine
     * @return The generated hash
     */
    static int combineHashes(Object... hashes) {
        int terminal = 0;
        for (Object hash : hashes) {
            if (hash != null) {
                int hashCode = hash.hashCode();
                // Integers contribute their own value rather than a hash, so line numbers and
                // earlier hashes are mixed in directly.
                if (hash instanceof Integer) {
                    hashCode = (int) hash;
                }
                // XOR-shift mix using the 32-bit golden-ratio constant; the order of the arguments
                // changes the result.
                terminal ^= hashCode - 0x61c88647 + (terminal << 6) + (terminal >> 2);
            }
        }
        return terminal;
    }

    /**
     * Create a hash code for a given throwable
     * @param tr The throwable to get the hash code
     * @return The hash code
     */
    public static int hashThrowable(final Throwable tr) {
        // A non-null message replaces the class hash entirely, so the same message from different
        // exception types starts from the same seed.
        int terminalHash = tr.getClass().hashCode();
        if (tr.getMessage() != null) {
            terminalHash = tr.getMessage().hashCode();
        }
        // Each frame is folded in order; an empty stack trace leaves only the seed.
        for (StackTraceElement element : tr.getStackTrace()) {
            terminalHash = combineHashes(terminalHash, hashElement(element));
        }
        return terminalHash;
    }
}
