/*
 * Turns raw BER values and tags into readable forms, using BerCodec's class and constructed-bit
 * helpers. decodeValue returns a String for a fixed set of universal string tags, a parsed date
 * for tag 23, and the raw bytes in every other case. tagName maps universal tag numbers to
 * looked-up names and builds a hex-based label for every other tag.
 */
package core.sf.asn1.ber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.tlv.ASN1Constants;

import app.crypto.StringLookup;

import net.sf.scuba.util.Hex;

class BerValueDecoder implements ASN1Constants {

    private static final Logger LOGGER = Logger.getLogger(StringLookup.lookupSecureString("21862"));

    private static final String SDF = StringLookup.lookupSecureString("21861");

    private BerValueDecoder() {
    }

    static Object decodeValue(int tag, byte[] value) {
        // A new SimpleDateFormat is made on each call, because instances hold mutable parse state
        // and are not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(StringLookup.lookupSecureString("21863"));

        // Only universal-class tags (class 0) are interpreted, and application, context-specific
        // and private tags come back as the same byte array.
        if (BerCodec.getTagClass(tag) != 0) {
            return value;
        }

        // Tags outside this set skip string conversion, and among those only 23 is parsed as a
        // date.
        if (tag !=  12
         && tag !=  30
         && tag !=  19
         && tag !=  20
         && tag !=  22 //	ia5string
         && tag !=  26 //	visiblestring
         && tag !=  27
         && tag !=  28) {
            if (tag == 23) {
                try {
                    // The bytes are turned into text with the platform default charset before
                    // parsing.
                    return sdf.parse(new String(value));
                } catch (ParseException e) {
                    // A date that cannot be parsed is logged at WARNING and falls back to the raw
                    // bytes instead of throwing.
                    LOGGER.log(Level.WARNING, StringLookup.lookupSecureString("21864"), e);
                    return value;
                }
            }

            return value;
        }

        // The listed string tags are decoded with the platform default charset.
        return new String(value);
    }

    static String tagName(int tag) {
        // This starting value is replaced on every path below.
        String result = StringLookup.lookupSecureString("21865");

        int tagClass = BerCodec.getTagClass(tag);

        // universal class
        if (tagClass == 0) {
            boolean isConstructed = !BerCodec.isPrimitive(tag);
            // Keeps only the low five bits, so the number comes from the last byte of the tag:
            // 0x30 is constructed with number 16.
            int tagNum = (tag & 0x1F);
            StringBuilder sb = new StringBuilder(StringLookup.lookupSecureString("21866"));

            // Primitive and constructed tags are named from separate tables, so a number named in
            // one table falls to the hex label in the other.
            if (!isConstructed) {
                switch (tagNum) {
                case 1:
                    result = StringLookup.lookupSecureString("21878");
                    break;
                case 9:
                    result = StringLookup.lookupSecureString("21883");
                    break;
                case 12:
                    result = StringLookup.lookupSecureString("21882");
                    break;
                case 30:
                    result = StringLookup.lookupSecureString("21881");
                    break;
                case 19:
                    result = StringLookup.lookupSecureString("21880");
                    break;
                case 20:
                    result = StringLookup.lookupSecureString("21879");
                    break;
                case 2:
                    result = StringLookup.lookupSecureString("21877");
                    break;
                case 3:
                    result = StringLookup.lookupSecureString("21876");
                    break;
                case 4:
                    result = StringLookup.lookupSecureString("21875");
                    break;
                case 5:
                    result = StringLookup.lookupSecureString("21874");
                    break;
                case 6:
                    result = StringLookup.lookupSecureString("21873");
                    break;
                case 22:
                    result = StringLookup.lookupSecureString("21872");
                    break;
                case 23:
                    result = StringLookup.lookupSecureString("21871");
                    break;
                case 24:
                    result = StringLookup.lookupSecureString("21870");
                    break;
                case 26:
                    result = StringLookup.lookupSecureString("21869");
                    break;
                case 27:
                    result = StringLookup.lookupSecureString("21868");
                    break;
                case 28:
                    result = StringLookup.lookupSecureString("21867");
                    break;
                default:
                    // An unknown number gets the shared prefix, the whole tag in hex, and the
                    // suffix.
                    result = sb.append(Hex.intToHexString(tag)).append(StringLookup.lookupSecureString("21865")).toString();
                break;
                }
            } else {
                switch (tagNum) {
                case 10:
                    result = StringLookup.lookupSecureString("21886");
                    break;
                case 16:
                    result = StringLookup.lookupSecureString("21885");
                    break;
                case 17:
                    result = StringLookup.lookupSecureString("21884");
                    break;
                default:
                    result = sb.append(Hex.intToHexString(tag)).append(StringLookup.lookupSecureString("21865")).toString();
                break;
                }
            }
        } else {
            // Non-universal tags are never looked up by number and always get the hex-based label.
            result = new StringBuilder(StringLookup.lookupSecureString("21866")).append(Hex.intToHexString(tag)).append(StringLookup.lookupSecureString("21865")).toString();
        }

        return result;
    }

}
