package paint.encoding;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;

import java.lang.reflect.Field;

import lr.canvas.proto.DrawOpProto;

import app.support.ReflectionCompat;
import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * Writes a linear gradient's line, colours, stops and tile mode into the pending draw op. The gradient keeps
 * them in private fields, so they are read by reflection; where a field is missing nothing is written.
 */
public final class LinearGradientEncoder {

    private static final Field x0Field;
    private static final Field y0Field;
    private static final Field x1Field;
    private static final Field y1Field;
    private static final Field colorsField;
    private static final Field colorLongsField;
    private static final Field positionsField;
    private static final Field tileModeField;

    private static boolean supported = false;

    static {
        Field x0 = null;
        Field y0 = null;
        Field x1 = null;
        Field y1 = null;
        Field colors = null;
        Field colorLongs = null;
        Field positions = null;
        Field tileMode = null;
        try {
            x0 = ReflectionCompat.getField(LinearGradient.class, "mX0");
            y0 = ReflectionCompat.getField(LinearGradient.class, "mY0");
            x1 = ReflectionCompat.getField(LinearGradient.class, "mX1");
            y1 = ReflectionCompat.getField(LinearGradient.class, "mY1");
            colors = ReflectionCompat.getField(LinearGradient.class, "mColors");
            positions = ReflectionCompat.getField(LinearGradient.class, "mPositions");
            tileMode = ReflectionCompat.getField(LinearGradient.class, "mTileMode");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorLongs = ReflectionCompat.getFieldOrNull(LinearGradient.class, "mColorLongs");
            }
            supported = true;
        } catch (NoSuchFieldException | ClassNotFoundException ignored) {
        }
        x0Field = x0;
        y0Field = y0;
        x1Field = x1;
        y1Field = y1;
        colorsField = colors;
        colorLongsField = colorLongs;
        positionsField = positions;
        tileModeField = tileMode;
    }

    private LinearGradientEncoder() {
    }

    public static void encode(CanvasRecordWriter writer, Shader shader) {
        if (!supported) {
            return;
        }
        try {
            writer.buildStream(ParamKey.gradientType, DrawOpProto.GradientType.LINEAR_GRADIENT.getNumber());
            writer.buildStream(ParamKey.gradientX0, (int) x0Field.getFloat(shader));
            writer.buildStream(ParamKey.gradientY0, (int) y0Field.getFloat(shader));
            writer.buildStream(ParamKey.gradientX1, (int) x1Field.getFloat(shader));
            writer.buildStream(ParamKey.gradientY1, (int) y1Field.getFloat(shader));
            GradientParts.encode(writer, shader, colorsField, colorLongsField, positionsField, tileModeField);
        } catch (IllegalAccessException ignored) {
        }
    }
}
