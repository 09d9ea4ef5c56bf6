package app.encoding;

import java.io.Serializable;

/**
   Objects of classes implementing this interface can be encoded
   into a byte array.
*/
public interface Encodable extends Serializable
{
  /**
    *  Get the encoded object.
    * @return A <code>byte</code> array containing the encoded object.
    */
  byte[] getEncoded();
}
