/*
 * Wraps a public key as a tagged element with tag 111, written as the key's X.509 encoding and
 * read back by parsing that encoding. Reading takes the length known to the base class to fetch
 * the raw bytes, then tries each configured key algorithm until one accepts them. Equality and
 * hashing both come from the wrapped key alone.
 */
package app.core.encoding.elements;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.crypto.StringLookup;

import app.encoding.AbstractTaggedElement;
import org.jmrtd.Util;

public class PublicKeyRecord extends AbstractTaggedElement {

    private static final long serialVersionUID = 3834304239673755744L;
    private static final Logger LOGGER = Logger.getLogger(StringLookup.lookupSecureString("23624"));
    private static final String[] PUBLIC_KEY_ALGORITHMS = {
            StringLookup.lookupSecureString("23625"), StringLookup.lookupSecureString("23626")
    };

    // Tries each supported algorithm in turn until one accepts the encoded key.
    private static PublicKey getPublicKey(byte[] contents) throws GeneralSecurityException {
        final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(contents);
        // The array order decides which algorithm is tried first; only an InvalidKeySpecException
        // moves on to the next one, and any other GeneralSecurityException leaves at once.
        for (final String signer : PUBLIC_KEY_ALGORITHMS) {
            try {
                return Util.getPublicKey(signer, keySpec);
            } catch (InvalidKeySpecException e) {
                LOGGER.log(Level.FINE, StringLookup.lookupSecureString("23627"), e);
            }
        }
        // Reached only when every algorithm rejected the spec.
        throw new InvalidAlgorithmParameterException();
    }

    private PublicKey publicKey;

    public PublicKeyRecord(PublicKey publicKey) {
        super(111);

        this.publicKey = publicKey;
    }

    public PublicKeyRecord(InputStream in) throws IOException {
        super(111, in);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes keeps a subclass from being equal to a PublicKeyRecord.
        if (obj.getClass() != getClass()) {
            return false;
        }
        final PublicKeyRecord other = (PublicKeyRecord) obj;
        return this.publicKey.equals(other.publicKey);
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, which also looks only at the key; a key hash of 10 gives 5 *
        // 10 + 61 = 111.
        return 5 * this.publicKey.hashCode() + 61;
    }

    @Override
    protected void readContent(InputStream in) throws IOException {
        DataInputStream din = (in instanceof DataInputStream)
                ? (DataInputStream) in
                : new DataInputStream(in);

        try {
            // The content length comes from the base class, so exactly that many bytes are
            // consumed, and readFully throws EOFException if the stream ends first.
            final byte[] key = new byte[getLength()];
            din.readFully(key);

            publicKey = getPublicKey(key);
        } catch (GeneralSecurityException e) {
            // A key that no algorithm accepts is logged rather than thrown, so the caller sees no
            // IOException for it.
            LOGGER.log(Level.WARNING, StringLookup.lookupSecureString("23628"), e);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(StringLookup.lookupSecureString("23629"))
                .append(Util.getDetailedPublicKeyAlgorithm(publicKey))
                .append(StringLookup.lookupSecureString("23630")).toString();
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        // getEncoded gives the X.509 form that readContent parses back with X509EncodedKeySpec.
        out.write(publicKey.getEncoded());
    }
}
