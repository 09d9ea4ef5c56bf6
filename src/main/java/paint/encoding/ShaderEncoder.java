/*
 * Sends a shader to the encoder for its gradient type: linear, radial or sweep.
 */
package paint.encoding;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import app.processing.CanvasRecordWriter;

/**
 * Util that converts {@link Shader} to {@link CanvasRecordWriter} stream.
 */
public class ShaderEncoder {

    public static void encode(CanvasRecordWriter writer, Shader shader) {
        // A null shader writes nothing.
        if (shader == null) {
            return;
        }

        // The branches are exclusive, and a shader of any other type matches none of them and
        // writes nothing.
        if (shader instanceof LinearGradient) {
            LinearGradientEncoder.encode(writer, (LinearGradient) shader);
        } else if (shader instanceof RadialGradient) {
            RadialGradientEncoder.encode(writer, (RadialGradient) shader);
        } else if (shader instanceof SweepGradient) {
            SweepGradientEncoder.encode(writer, (SweepGradient) shader);
        }
    }

}
