/*
 * Builds and parses BER tag-length-value encodings with static helpers that work on int tags. A
 * tag is treated as a big-endian int whose highest non-zero byte holds the class bits (0xC0) and
 * the constructed bit (0x20). getTagClass and isPrimitive read those bits, and encodeTag uses them
 * when it writes tag bytes. encode and decode wrap and unwrap a whole value through scuba's TLV
 * streams. They turn an IOException into an IllegalStateException, and they log close failures at
 * FINE.
 */
package core.sf.asn1.ber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.tlv.ASN1Constants;
import net.sf.scuba.tlv.TLVInputStream;
import net.sf.scuba.tlv.TLVOutputStream;

import app.crypto.StringLookup;

public class BerCodec implements ASN1Constants {

    /**
     * Private, so the class is used only through its static methods.
     */
    private BerCodec() {
    }

    // number of base-sized digits needed to write x
    private static int log(int x, int base) {
        // Repeated division counts the digits: log(300, 256) reduces 300 to 1 and then 0, giving
        // 2, and an x of zero or below gives 0.
        int count = 0;
        while (x > 0) {
            x /= base;
            count++;
        }
        return count;
    }

    static int getTagClass(int tag) {
        // Starts at the top byte (index 3) and walks down to the highest non-zero byte, because a
        // multi-byte tag keeps its class bits in its most significant octet.
        int index = Integer.SIZE / Byte.SIZE - 1;
        for (; index >= 0; index--) {
            int tagbase = 0xFF << 8 * index;
            if ((tag & tagbase) != 0) {
                break;
            }
        }
        // Isolates that byte and keeps its top two bits: 0x7F61 has leading byte 0x7F, and 0x7F &
        // 0xC0 = 0x40, so the class is 1; 0x30 gives 0.
        int tagclass = (tag & 0xFF << (8 * index)) >> (8 * index) & 0xFF & 0xC0;

        int result;

        // Maps the masked bit pattern to 0-3 in order of its value, and the default covers 0xC0,
        // the only value left after masking.
        switch (tagclass) {
        case 0:
            result = 0;
            break;

        case 0x40:
            result = 1;
            break;

        case 0x80:
            result = 2;
            break;

        default:
            result = 3;
        }

        return result;
    }

    /**
     * Both length helpers build the full encoding and return its size, so each costs as much as a
     * full encode.
     */
    public static int encodedTagLength(int tag) {
        byte[] et1 = encodeTag(tag);
        return et1.length;
    }

    public static int encodedLengthLength(int length) {
        byte[] el = encodeLength(length);
        return el.length;
    }

    public static boolean isPrimitive(int tag) {
        int index = Integer.SIZE / Byte.SIZE - 1;
        for (; index >= 0; index--) {
            int tagbase = 0xFF << 8 * index;
            if ((tag & tagbase) != 0) {
                break;
            }
        }
        int mask = 0x20;

        // A constructed tag has 0x20 set in its leading byte, so 0x30 is constructed and 0x02 is
        // primitive.
        return ((tag & 0xFF << (8 * index)) >> (8 * index) & 0xFF & mask) == 0;
    }

    public static byte[] encode(int tag, byte[] ber) {

        // Looked up before the try so that the log call in the finally block has its message
        // ready.
        final String closeException = StringLookup.lookupSecureString("22124");

        if (ber == null) {
            throw new IllegalArgumentException(StringLookup.lookupSecureString("22126"));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] result;

        try {
            // The TLV stream writes the tag and then the value with its framing, and it is flushed
            // and closed before toByteArray so that baos holds every written byte.
            TLVOutputStream berTo = new TLVOutputStream(baos);
            berTo.writeTag(tag);
            berTo.writeValue(ber);
            berTo.flush();
            berTo.close();

            result = baos.toByteArray();
        } catch (IOException ioe) {
            throw new IllegalStateException(StringLookup.lookupSecureString("22125"), ioe);
        } finally {
            try {
                // A failure to close the in-memory stream is logged and ignored, so it cannot
                // replace the encoded result or the exception already thrown.
                baos.close();
            } catch (IOException e) {
                LOGGER.log(Level.FINE, closeException, e);
            }
        }

        return result;
    }

    public static byte[] encodeTag(int tag) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Counts the octets in the tag's magnitude as floor(log256(tag)) + 1, so 0x5F1F gives 1 +
        // 1 = 2 octets.
        int octets = (int) (Math.log(tag) / Math.log(256.0)) + 1;

        for (int i = 0; i < octets; i++) {
            int tagbase = 0xFF << 8 * (octets - i - 1);
            // Writes the most significant byte first, so 0x5F1F becomes 0x5F, 0x1F.
            int tagbyte = (tag & tagbase) >> (8 * (octets - i - 1));
            baos.write(tagbyte);
        }

        byte[] result = baos.toByteArray();

        // The class bits and the constructed bit are read from the same leading byte that became
        // result[0], so ORing them in keeps the bits the tag already carries.
        int tagclass = getTagClass(tag);

        switch (tagclass) {
        case 0:
            break;

        case 2:
            result[0] = (byte) (result[0] | 0x80);
            break;

        case 1:
            result[0] = (byte) (result[0] | 0x40);
            break;

        case 3:
            result[0] = (byte) (result[0] | 0xC0);
            break;
        }

        if (!isPrimitive(tag)) {
            result[0] = (byte) (result[0] | 0x20);
        }

        return result;
    }

    public static byte[] encodeLength(int length) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Short form: a length from 0 to 127 fits in a single byte.
        if (length < 128) {
            baos.write(length);
        } else {
            // Long form: a first byte of 0x80 ORed with the count of length bytes that follow,
            // then the length big-endian, so 300 (0x012C) gives 0x82, 0x01, 0x2C.
            int octets = log(length, 256);
            baos.write(octets | 0x80);
            for (int i = 0; i < octets; i++) {
                int tagbase = 0xFF << 8 * (octets - i - 1);
                int tagbyte = (length & tagbase) >> (8 * (octets - i - 1));
                baos.write(tagbyte);
            }
        }
        byte[] result = baos.toByteArray();
        return result;
    }

    public static byte[] decode(int tag, byte[] bytes) {
        final String closeException = StringLookup.lookupSecureString("22119");

        // Two bytes is the smallest possible TLV: one tag byte and one length byte.
        if (bytes == null || bytes.length < 2) {
            throw new IllegalArgumentException(StringLookup.lookupSecureString("22123"));
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        TLVInputStream berFrom = new TLVInputStream(bais);

        byte[] result;

        try {
            int t = berFrom.readTag();

            // The message puts both the expected tag and the actual tag in hex so that a mismatch
            // can be traced.
            if (t != tag) {
                throw new IllegalArgumentException(
                    new StringBuilder(StringLookup.lookupSecureString("22120"))
                        .append(Integer.toHexString(tag))
                        .append(StringLookup.lookupSecureString("22121"))
                        .append(Integer.toHexString(t)).toString());
            }

            int length = berFrom.readLength();

            byte[] value = berFrom.readValue();
            // The declared length must fit inside what readValue returned, and only that many
            // leading bytes are copied into the result.
            if (value == null || length < 0 || length > value.length) {
                throw new IllegalArgumentException();
            }
            result = new byte[length];
            System.arraycopy(value, 0, result, 0, length);
        } catch (IOException ioe) {
            throw new IllegalStateException(StringLookup.lookupSecureString("22122"), ioe);
        } finally {
            try {
                // Close failures are only logged at FINE, so they do not replace the result or an
                // exception already in flight.
                berFrom.close();
            } catch (IOException e) {
                LOGGER.log(Level.FINE, closeException, e);
            }
        }

        return result;

    }

    /**
     * Static fields are set when the class loads, before any static method runs, so the logger is
     * ready for the methods above even though it is declared last.
     */
    private static final Logger LOGGER = Logger.getLogger(StringLookup.lookupSecureString("22118"));

}
