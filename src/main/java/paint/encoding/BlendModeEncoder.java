package paint.encoding;

import android.graphics.BlendMode;

import lr.canvas.proto.DrawOpProto;

/**
 * Maps a blend mode (API 29+) to the composite mode of the same name; a blend mode that has no Porter-Duff
 * counterpart is sent as SRC_OVER, the default of painting.
 */
public final class BlendModeEncoder {

    private BlendModeEncoder() {
    }

    public static DrawOpProto.CompositeMode encode(BlendMode mode) {
        if (mode == null) {
            return DrawOpProto.CompositeMode.SRC_OVER;
        }
        switch (mode) {
            case PLUS:
                return DrawOpProto.CompositeMode.ADD;
            case MODULATE:
                return DrawOpProto.CompositeMode.MULTIPLY;
            default:
                try {
                    return DrawOpProto.CompositeMode.valueOf(mode.name());
                } catch (IllegalArgumentException e) {
                    return DrawOpProto.CompositeMode.SRC_OVER;
                }
        }
    }
}
