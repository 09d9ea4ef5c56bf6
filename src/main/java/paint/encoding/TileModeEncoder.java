/*
 * Maps a Shader.TileMode to the number of the matching DrawOpProto.TileMode enum constant.
 */
package paint.encoding;

import android.graphics.Shader;

import lr.canvas.proto.DrawOpProto;

/**
 * Converts the android tilemodes to the proto enum's number.
 */
public final class TileModeEncoder {

    public static int encode(Shader.TileMode tm) {
        switch (tm) {
            case CLAMP:
                return DrawOpProto.TileMode.TILE_MODE_CLAMP.getNumber();
            case REPEAT:
                return DrawOpProto.TileMode.TILE_MODE_REPEAT.getNumber();
            case MIRROR:
                return DrawOpProto.TileMode.TILE_MODE_MIRROR.getNumber();
        }

        // Reached only for a mode outside the three handled cases, which gets NONE_TILE_MODE's
        // number.
        return DrawOpProto.TileMode.NONE_TILE_MODE.getNumber();
    }
}
