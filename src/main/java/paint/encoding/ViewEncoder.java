package paint.encoding;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * Writes the paint of a draw op into the pending op: its colour, shader, typeface, and colour filter or
 * blend mode. A draw op without paint gets no paint fields.
 */
public final class ViewEncoder {

    private ViewEncoder() {
    }

    public static void encode(CanvasRecordWriter writer, View view, Paint paint) {
        if (paint == null) {
            return;
        }
        writer.buildStream(ParamKey.color, paint.getColor());
        ShaderEncoder.encode(writer, paint.getShader());
        TypefaceEncoder.encode(writer, paint.getTypeface());
        if (paint.getColorFilter() != null) {
            ColorFilterEncoder.encode(view, writer, paint.getColorFilter());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final BlendMode blendMode = paint.getBlendMode();
            if (blendMode != null) {
                writer.buildStream(ParamKey.compositeType, BlendModeEncoder.encode(blendMode).getNumber());
            }
        }
    }
}
