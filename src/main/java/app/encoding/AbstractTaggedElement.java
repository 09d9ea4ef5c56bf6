/*
 * Gives tagged LDS file subclasses two constructors that hand an ASN.1 tag, and optionally an
 * input stream, straight to AbstractTaggedLDSFile, plus a toString that prints the tag and length
 * between looked-up text pieces.
 */
package app.encoding;

import java.io.IOException;
import java.io.InputStream;

import org.jmrtd.lds.AbstractTaggedLDSFile;

import app.crypto.StringLookup;

/**
   This is the abstract base class for "tagged" elements as defined in ASN.1.
*/
public abstract class AbstractTaggedElement extends AbstractTaggedLDSFile
{
  private static final long serialVersionUID = -4761360877353069639L;

  protected AbstractTaggedElement(int tag)
  {
    super(tag);
  }


  /**
   * Any IOException from the superclass constructor propagates, so the caller never gets a partly
   * built object.
   */
  protected AbstractTaggedElement(int tag,
                     InputStream in)
                throws IOException
  {
    super(tag, in);
  }


  /**
   * @see java.lang.Object#toString()
   */
  @Override
public String toString()
  {
    // The tag prints as hex without a prefix, so tag 0x61 appears as "61".
    return new StringBuilder(StringLookup.lookupSecureString("22714"))
           .append(Integer.toHexString(getTag()))
           .append(StringLookup.lookupSecureString("22715")).append(getLength())
           .append(StringLookup.lookupSecureString("22716")).toString();
  }
}
