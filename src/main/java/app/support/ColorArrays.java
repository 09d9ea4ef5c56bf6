/*
 * Reads a color array from an object through reflection. On API 26 and above, when a long-color
 * field is given, each packed long color is converted to an ARGB int; otherwise the int field is
 * read directly.
 */
package app.support;

import android.graphics.Color;
import android.os.Build;

import java.lang.reflect.Field;

public class ColorArrays {

    public static int[] readIntColors(Object object, Field currentIntColorsField, Field currentLongColorsField) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && currentLongColorsField != null) {
                long[] longColors = (long[]) currentLongColorsField.get(object);
                return toIntColors(longColors);
            } else {
                return (int[]) currentIntColorsField.get(object);
            }
        } catch (IllegalAccessException e) {
            // A field that cannot be accessed yields null, not an empty array.
            return null;
        }
    }

    public static int toArgb(long color) {
        return Color.toArgb(color);
    }

    public static int[] toIntColors(long[] colors) {
        // A null long array yields an empty int array.
        int len = colors != null ? colors.length : 0;
        int[] intColors = new int[len];

        for (int i = 0; i < len; i++) {
            intColors[i] = toArgb(colors[i]);
        }

        return intColors;
    }

}
