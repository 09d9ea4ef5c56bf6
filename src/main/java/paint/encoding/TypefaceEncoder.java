package paint.encoding;

import android.graphics.Typeface;
import android.os.Build;

import lr.canvas.proto.DrawOpProto;

import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * Util that converts {@link Typeface} to {@link CanvasRecordWriter} stream.
 */
public final class TypefaceEncoder {


    /**
     * Android style constants map one to one onto the proto FontStyle numbers; the result is
     * always one of the four style values.
     */
    private static int mapStyle(int style) {

        switch (style) {
            case Typeface.BOLD:
                return DrawOpProto.FontStyle.STYLE_BOLD.getNumber();
            case Typeface.ITALIC:
                return DrawOpProto.FontStyle.STYLE_ITALIC.getNumber();
            case Typeface.BOLD_ITALIC:
                return DrawOpProto.FontStyle.STYLE_BOLD_ITALIC.getNumber();
            case Typeface.NORMAL:
            default:
                // Any other style value is reported as the normal style
                return DrawOpProto.FontStyle.STYLE_NORMAL.getNumber();
        }

    }

    /**
     * Compares by reference, so only the shared system instances match; an equal-looking typeface
     * built separately counts as custom.
     */
    private static int mapDefaultTypeface(Typeface tf) {
        if (tf == Typeface.DEFAULT) {
            return DrawOpProto.DefaultTypeface.DEFAULT_TYPEFACE.getNumber();

        } else if (tf == Typeface.DEFAULT_BOLD) {
            return DrawOpProto.DefaultTypeface.DEFAULT_TYPEFACE_BOLD.getNumber();

        } else if (tf == Typeface.MONOSPACE) {
            return DrawOpProto.DefaultTypeface.DEFAULT_TYPEFACE_MONOSPACE.getNumber();

        } else if (tf == Typeface.SANS_SERIF) {
            return DrawOpProto.DefaultTypeface.DEFAULT_TYPEFACE_SANS_SERIF.getNumber();

        } else if (tf == Typeface.SERIF) {
            return DrawOpProto.DefaultTypeface.DEFAULT_TYPEFACE_SERIF.getNumber();
        } else {
            // Custom typeface
            return DrawOpProto.DefaultTypeface.NONE_DEFAULT_TYPEFACE.getNumber();
        }
    }


    /**
     * Writes style, then weight when the platform reports it, then the default-typeface marker; a
     * null typeface writes nothing.
     */
    public static void encode(CanvasRecordWriter writer, Typeface typeface) {
        if (typeface == null) {
            return;
        }

        final int style = mapStyle(typeface.getStyle());

        // Enqueue the style of the typeface
        writer.buildStream(ParamKey.typefaceStyle, style);

        // Enqueue the weight of the typeface if the SDK version is at least P
        if (Build.VERSION.SDK_INT >= 28) {
            // Typeface.getWeight exists only from API 28, so older devices omit the weight key
            // entirely.
            writer.buildStream(ParamKey.weight, typeface.getWeight());
        }

        // Enqueue the default typeface to be used
        final int defaultTypeface = mapDefaultTypeface(typeface);
        writer.buildStream(ParamKey.defaultTypeface, defaultTypeface);

    }


}
