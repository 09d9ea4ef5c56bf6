package paint.encoding;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;

import java.lang.reflect.Field;

import lr.canvas.proto.DrawOpProto;

import app.support.ReflectionCompat;
import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * Writes a radial gradient's centre, radius, colours, stops and tile mode into the pending draw op, read by
 * reflection like {@link LinearGradientEncoder}.
 */
public final class RadialGradientEncoder {

    private static final Field xField;
    private static final Field yField;
    private static final Field radiusField;
    private static final Field colorsField;
    private static final Field colorLongsField;
    private static final Field positionsField;
    private static final Field tileModeField;

    private static boolean supported = false;

    static {
        Field x = null;
        Field y = null;
        Field radius = null;
        Field colors = null;
        Field colorLongs = null;
        Field positions = null;
        Field tileMode = null;
        try {
            x = ReflectionCompat.getField(RadialGradient.class, "mX");
            y = ReflectionCompat.getField(RadialGradient.class, "mY");
            radius = ReflectionCompat.getField(RadialGradient.class, "mRadius");
            colors = ReflectionCompat.getField(RadialGradient.class, "mColors");
            positions = ReflectionCompat.getField(RadialGradient.class, "mPositions");
            tileMode = ReflectionCompat.getField(RadialGradient.class, "mTileMode");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorLongs = ReflectionCompat.getFieldOrNull(RadialGradient.class, "mColorLongs");
            }
            supported = true;
        } catch (NoSuchFieldException | ClassNotFoundException ignored) {
        }
        xField = x;
        yField = y;
        radiusField = radius;
        colorsField = colors;
        colorLongsField = colorLongs;
        positionsField = positions;
        tileModeField = tileMode;
    }

    private RadialGradientEncoder() {
    }

    public static void encode(CanvasRecordWriter writer, Shader shader) {
        if (!supported) {
            return;
        }
        try {
            writer.buildStream(ParamKey.gradientType, DrawOpProto.GradientType.RADIAL_GRADIENT.getNumber());
            writer.buildStream(ParamKey.gradientX0, (int) xField.getFloat(shader));
            writer.buildStream(ParamKey.gradientY0, (int) yField.getFloat(shader));
            writer.buildStream(ParamKey.gradientRadius, radiusField.getFloat(shader));
            GradientParts.encode(writer, shader, colorsField, colorLongsField, positionsField, tileModeField);
        } catch (IllegalAccessException ignored) {
        }
    }
}
