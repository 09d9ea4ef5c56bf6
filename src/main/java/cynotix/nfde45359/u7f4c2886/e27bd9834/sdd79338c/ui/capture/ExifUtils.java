/*
 * Reads the EXIF orientation value straight from JPEG bytes, and copies EXIF attributes from one
 * ExifInterface to another. getOrientation walks the JPEG segment markers to the APP1 Exif block,
 * then checks the TIFF byte-order header. It then scans the first IFD for tag 0x0112. Every
 * failure path returns 0. copy finds tag names by reflection, among String fields of the source's
 * class whose names start with a looked-up prefix. It then copies the non-null, non-skipped values
 * and saves the destination.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture;

import android.media.ExifInterface;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import app.crypto.StringLookup;

import timber.log.Timber;

public class ExifUtils {
    private static final String TAG = StringLookup.lookupSecureString("14936");

    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // Each pass consumes one 0xFF prefix. A byte that is not 0xFF where a marker should be
        // ends the walk with length 0.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // offset was not advanced past this 0xFF, so the next pass reads it as the prefix.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                // These markers have no length field to skip.
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            // The big-endian segment length counts its own two bytes, hence the minimum of 2.
            if (length < 2 || offset + length > jpeg.length) {
                Timber.e(StringLookup.lookupSecureString("14939"));
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                // Skipping "Exif" plus two zero bytes leaves offset at the TIFF header. length
                // then covers the rest of the segment.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            length = 0;
        }

        // length exceeds 8 only if the Exif segment was found, because every other exit leaves
        // length at 0.
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            // "II" followed by 42 means little-endian, and "MM" followed by 42 means big-endian.
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Timber.e(StringLookup.lookupSecureString("14940"));
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            // Adding 2 to the IFD offset (relative to the TIFF header) skips the entry-count
            // field. For example, an IFD offset of 8 gives count 10, the smallest value accepted.
            if (count < 10 || count > length) {
                Timber.e(StringLookup.lookupSecureString("14941"));
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each entry is 12 bytes: tag, type, count, then value. A SHORT orientation sits in
            // the first 2 value bytes, at offset + 8.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    return orientation;
                }
                offset += 12;
                length -= 12;
            }
        }

        Timber.i(StringLookup.lookupSecureString("14942"));
        return 0;
    }

    public static void copy(ExifInterface exifSrc, ExifInterface exifDest, String... skippedTags)
            throws IOException {
        try {
            // Lowercasing with Locale.ROOT makes the skip test case-insensitive whatever the
            // device locale.
            ArrayList<String> skippedTagsLowercased = new ArrayList<String>();
            for (String skippedTag : skippedTags) {
                skippedTagsLowercased.add(skippedTag.toLowerCase(Locale.ROOT));
            }
            for (Field field : exifSrc.getClass().getDeclaredFields()) {
                field.setAccessible(true);

                if (field.getName().startsWith(StringLookup.lookupSecureString("14937"))) {
                    String key = null;
                    try {
                        Object o = field.get(exifSrc);
                        if (o instanceof String) {
                            key = (String) o;
                        } else {
                            continue;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    // key stays null when reading the field failed, so that field is skipped.
                    if (key != null) {
                        String value = exifSrc.getAttribute(key);
                        if (value != null &&
                                !skippedTagsLowercased.contains(key.toLowerCase(Locale.ROOT))) {
                            exifDest.setAttribute(key, value);
                        }
                    }
                }
            }

            // A failed save throws IOException out of copy. RuntimeExceptions are logged and
            // swallowed.
            exifDest.saveAttributes();
        } catch (RuntimeException e) {
            Timber.e(e, StringLookup.lookupSecureString("14938"));
        }
    }

    /**
     * Combines length bytes into an int. For little-endian it starts at the last byte and steps
     * back. Example: bytes 0x12 0x34 give 0x1234 big-endian and 0x3412 little-endian. Four bytes
     * can yield a negative int.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }
}
