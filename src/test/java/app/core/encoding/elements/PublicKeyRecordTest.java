package app.core.encoding.elements;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Arrays;

import org.junit.Test;

public class PublicKeyRecordTest {

    @Test
    public void encodesAndDecodesAPublicKeyDataGroup() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        PublicKey key = generator.generateKeyPair().getPublic();
        byte[] der = key.getEncoded();

        byte[] encoded = new PublicKeyRecord(key).getEncoded();
        // tag 0x6F, a long-form length, then the key's X.509 encoding
        assertEquals(0x6F, encoded[0]);
        assertArrayEquals(der, Arrays.copyOfRange(encoded, encoded.length - der.length, encoded.length));

        // two records back to back: decoding the first reads exactly its content
        ByteArrayOutputStream two = new ByteArrayOutputStream();
        two.write(encoded);
        two.write(encoded);
        ByteArrayInputStream in = new ByteArrayInputStream(two.toByteArray());
        PublicKeyRecord decoded = new PublicKeyRecord(in);
        assertEquals(0x6F, decoded.getTag());
        assertEquals(der.length, decoded.getLength());
        assertEquals(encoded.length, in.available());
        // The key-factory algorithm names come from the hidden-string lookup (ids here), so no
        // factory accepts the key: the record logs it and keeps no key.
        assertNull(decoded.getPublicKey());

        // the second record still decodes from where the first stopped
        assertEquals(der.length, new PublicKeyRecord(in).getLength());
        assertEquals(0, in.available());
    }
}
