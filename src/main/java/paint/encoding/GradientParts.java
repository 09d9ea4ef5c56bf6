package paint.encoding;

import android.graphics.Shader;

import java.lang.reflect.Field;

import app.support.ColorArrays;
import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * The parts the linear and radial gradients share: colours, stops and tile mode.
 */
final class GradientParts {

    private GradientParts() {
    }

    static void encode(CanvasRecordWriter writer, Shader shader, Field colorsField, Field colorLongsField,
                       Field positionsField, Field tileModeField) throws IllegalAccessException {
        final int[] colors = ColorArrays.readIntColors(shader, colorsField, colorLongsField);
        if (colors != null) {
            writer.buildStream(ParamKey.colors, colors);
        }
        final float[] positions = (float[]) positionsField.get(shader);
        if (positions != null) {
            writer.buildStream(ParamKey.positions, positions);
        }
        final Shader.TileMode tileMode = (Shader.TileMode) tileModeField.get(shader);
        if (tileMode != null) {
            writer.buildStream(ParamKey.tileMode, TileModeEncoder.encode(tileMode));
        }
    }
}
