package core.sf.asn1.ber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;

import org.junit.Test;

public class BerCodecTest {

    @Test
    public void encodesTagLengthAndValueAndDecodesThemBack() {
        assertArrayEquals(new byte[] {0x5F, 0x1F}, BerCodec.encodeTag(0x5F1F));
        assertArrayEquals(new byte[] {0x7F}, BerCodec.encodeLength(127));
        assertArrayEquals(new byte[] {(byte) 0x82, 0x01, 0x2C}, BerCodec.encodeLength(300));

        byte[] value = new byte[300];
        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) i;
        }
        byte[] tlv = BerCodec.encode(0x5F1F, value);
        assertArrayEquals(new byte[] {0x5F, 0x1F, (byte) 0x82, 0x01, 0x2C},
                java.util.Arrays.copyOf(tlv, 5));
        assertArrayEquals(value, BerCodec.decode(0x5F1F, tlv));
    }

    @Test
    public void refusesMalformedInput() {
        // a declared length that runs past the data: the read fails and is reported as a state error
        IllegalStateException overrun = assertThrows(IllegalStateException.class,
                () -> BerCodec.decode(0x04, new byte[] {0x04, 0x05, 0x01}));
        assertTrue(overrun.getCause() instanceof EOFException);
        // fewer than a tag byte and a length byte
        assertThrows(IllegalArgumentException.class, () -> BerCodec.decode(0x04, new byte[] {0x04}));
        // another tag than the one expected
        assertThrows(IllegalArgumentException.class,
                () -> BerCodec.decode(0x04, new byte[] {0x05, 0x01, 0x01}));
        assertThrows(IllegalArgumentException.class, () -> BerCodec.encode(0x04, null));
    }
}
