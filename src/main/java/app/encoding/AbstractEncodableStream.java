package app.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jmrtd.lds.LDSFile;

import app.crypto.StringLookup;

/**
 * This is a simple convenient base class for top-level {@link LDSFile}'s
 * which use the Java I/O Stream interfaces for implementation.
 */
abstract class AbstractEncodableStream implements LDSFile
{

    private static final long serialVersionUID = -4908935713109830409L;
    private static final Logger LOGGER;

    static
    {
        // The logger name is resolved through StringLookup in a static block, so it is fixed once
        // when the class loads.
        LOGGER =
                Logger.getLogger(StringLookup.lookupSecureString("22214"));
    }

    /* (non-Javadoc)
     * @see app.encoding.Encodable#getEncoded()
     */
    @Override
	public byte[] getEncoded()
    {
        try
        {
            ByteArrayOutputStream byArrayOutStrm = new ByteArrayOutputStream();
            // Subclasses write into an in-memory buffer, so any IOException here comes from the
            // subclass's own encoding logic, not from a device.
            writeObject(byArrayOutStrm);
            byArrayOutStrm.flush();
            // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
            // returns every byte written.
            byArrayOutStrm.close();
            return byArrayOutStrm.toByteArray();
        }
        catch (IOException e)
        {
            // Failures are logged and swallowed; callers of getEncoded must handle a null result
            // instead of an exception.
            LOGGER.log(Level.WARNING,
                    StringLookup.lookupSecureString("22215"),
                    e);
            return null;
        }
    }

    /**
     * This is the place where objects write themselves into the stream.
     * Implementors of this class need not
     * close the stream on exit if no exception was raised.
     * 
     * @param out
     *            The Stream where objects can write to.
     * @throws IOException
     *             If errors occur during write
     */
    protected abstract void writeObject(OutputStream out) throws IOException;

    /**
     * This is the Method which can be used to initialize an object from a given
     * stream. Implementors of this class need not
     * close the stream on exit if no exception was raised.
     * 
     * @param in
     *            The Stream where objects can read
     * @throws IOException
     *             If an IO error occurs
     */
    protected abstract void readObject(InputStream in) throws IOException;
}
