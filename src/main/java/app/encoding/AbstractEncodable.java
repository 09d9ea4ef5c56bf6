package app.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.crypto.StringLookup;

/**
   This is a simple convenient base class for top-level Encodables.
*/
public abstract class AbstractEncodable implements Encodable
{
    private static final long serialVersionUID = -2340098256249194537L;
    private static final Logger LOGGER =
        Logger.getLogger(StringLookup.lookupSecureString("22196"));

    /* (non-Javadoc)
     * @see app.encoding.Encodable#getEncoded()
     */
    @Override
    public byte[] getEncoded()
    {
        try
        {
            ByteArrayOutputStream byArrayOutStrm = new ByteArrayOutputStream();
            // The subclass writes the whole encoding into a fresh buffer; a new array is built on
            // every call.
            writeObject(byArrayOutStrm);
            byArrayOutStrm.flush();
            return byArrayOutStrm.toByteArray();
        }
        catch (IOException e)
        {
            // The IOException is not rethrown, so any encoding failure surfaces to callers only as
            // a null return value.
            LOGGER.log(Level.WARNING,
                    StringLookup.lookupSecureString("22197"),
                    e);
            return null;
        }
    }

    /**
     * Use this method to write this object into a stream.
     * 
     * @param out
     *            The stream to which this object will be written.
     * @throws IOException
     *             If an error in marshalling this object occurs.
     */
    public abstract void writeObject(OutputStream out) throws IOException;

}
