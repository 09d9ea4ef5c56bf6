/*
 * Writes a SweepGradient's gradient type, two coordinates, pts array and colors into a
 * CanvasRecordWriter stream by reading the gradient's fields through reflection. The fields are
 * resolved once in the static initializer. encode writes nothing unless that setup finished
 * without NoSuchFieldException or ClassNotFoundException.
 */
package paint.encoding;

import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;

import java.lang.reflect.Field;

import app.crypto.StringLookup;

import lr.canvas.proto.DrawOpProto;

import app.support.ColorArrays;
import app.support.ReflectionCompat;
import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

public final class SweepGradientEncoder {

    private static final Field x0Field;
    private static final Field y0Field;
    private static final Field ptsField;
    private static final Field colorsField;
    private static final Field color0Field;
    private static final Field color1Field;
    private static final Field colorsApiField;

    /**
     * Set only by the static initializer, and true only if every lookup in its try block returned
     * without throwing.
     */
    private static boolean supported = false;

    // Initialize all the fields required for reflectivity calls
    static {
        Field x0 = null;
        Field y0 = null;
        Field pts = null;
        Field colors = null;
        Field color0 = null;
        Field color1 = null;
        Field colorsApi = null;

        try {
            x0 = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7165"));
            y0 = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7166"));
            pts = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7167"));
            colors = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7168"));
            color0 = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7169"));
            color1 = ReflectionCompat.getField(SweepGradient.class, StringLookup.lookupSecureString("7170"));
            // colorsApi is looked up only on Q and later, so below Q it stays null when passed to
            // readIntColors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorsApi = ReflectionCompat.getDeclaredFieldOrNull(SweepGradient.class,
                    StringLookup.lookupSecureString("7171"));
            }

            // If any getField above throws, this line is skipped and encode returns early for
            // every shader.
            supported = true;
        } catch (NoSuchFieldException ignored) {
        } catch (ClassNotFoundException e) {
        }

        x0Field = x0;
        y0Field = y0;
        ptsField = pts;
        colorsField = colors;
        color0Field = color0;
        color1Field = color1;
        colorsApiField = colorsApi;
    }


    public static void encode(CanvasRecordWriter writer, Shader shader) {

        if (!supported) {
            return;
        }

        try {
            // The type is written first, so an IllegalAccessException on a later read leaves only
            // the values written before it in the stream.
            writer.buildStream(ParamKey.gradientType,
                DrawOpProto.GradientType.SWEEP_GRADIENT.getNumber());

            // The float coordinates are written truncated to int.
            writer.buildStream(ParamKey.gradientX0, (int) x0Field.getFloat(shader));
            // The int cast truncates toward zero, so 12.7 becomes 12 and -3.9 becomes -3.
            writer.buildStream(ParamKey.gradientY0, (int) y0Field.getFloat(shader));

            final float[] pts = (float[]) ptsField.get(shader);
            // A null pts array is skipped, and no pts key is written.
            if (pts != null) {
                writer.buildStream(ParamKey.pts, pts);
            }

            final int[] colors = ColorArrays.readIntColors(shader, colorsField, colorsApiField);
            // When readIntColors yields null, the two single color fields form a two-entry array
            // instead.
            if (colors == null) {
                final int[] colorArray = new int[]{
                    color0Field.getInt(shader), color1Field.getInt(shader)
                };
                writer.buildStream(ParamKey.colors, colorArray);
            } else {
                writer.buildStream(ParamKey.colors, colors);
            }

        } catch (IllegalAccessException ignored) {
        }
    }

}
