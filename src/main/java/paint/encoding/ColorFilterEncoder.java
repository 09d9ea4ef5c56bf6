/*
 * Writes a color filter's color and composite mode, plus the view's size when a view is given,
 * into a CanvasRecordWriter stream as keyed integers. For a PorterDuffColorFilter, the color and
 * mode are read through two reflected fields that the static initializer resolves once. For a
 * BlendModeColorFilter on Android Q and later, the public getters are used instead. The mode
 * becomes a CompositeMode number via PorterDuffEncoder or BlendModeEncoder.
 */
package paint.encoding;

import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

import app.crypto.StringLookup;

import lr.canvas.proto.DrawOpProto;

import app.support.ReflectionCompat;
import app.processing.CanvasRecordWriter;
import app.processing.ParamKey;

/**
 * Util that converts {@link ColorFilter} to {@link CanvasRecordWriter} stream.
 */
public class ColorFilterEncoder {

    private static final Field colorField;
    private static final Field modeField;
    /**
     * Gates encodePorterDuff, because the two fields above are null whenever it is false.
     */
    private static final boolean reflectionReady;

    static {
        // Initialize static objects
        Field colorField1 = null;
        Field modeField1 = null;
        // Starts false so that a failed lookup in the try below leaves reflection disabled.
        boolean _reflectionReady = false;

        try {
            colorField1 = ReflectionCompat.getDeclaredFieldCompat(PorterDuffColorFilter.class,
                StringLookup.lookupSecureString("6999"));
            modeField1 = ReflectionCompat.getDeclaredFieldCompat(PorterDuffColorFilter.class,
                StringLookup.lookupSecureString("7000"));
            // Reached only when both lookups return without throwing.
            _reflectionReady = true;

        } catch (NoSuchFieldException e) {
            // Also already handled by _reflectionReady.
        } catch (ClassNotFoundException e) {
            // Also already handled by _reflectionReady.
        }

        // The finals are assigned here from locals so each is set exactly once, whether or not the
        // try completed.
        colorField = colorField1;
        modeField = modeField1;
        reflectionReady = _reflectionReady;

    }

    private static void encodeBlendMode(CanvasRecordWriter writer, BlendModeColorFilter filter) {
        writer.buildStream(ParamKey.colorFilterColor, filter.getColor());
        writer.buildStream(ParamKey.compositeType,
            BlendModeEncoder.encode(filter.getMode()).getNumber());
    }

    private static void encodePorterDuff(CanvasRecordWriter writer, PorterDuffColorFilter filter) {
        // Without the reflected fields, a PorterDuff filter contributes nothing to the stream.
        if (!reflectionReady) {
            return;
        }

        try {
            final int color = (int) colorField.getInt(filter);
            writer.buildStream(ParamKey.colorFilterColor, color);

            final Object objectFromField = modeField.get(filter);
            final DrawOpProto.CompositeMode convertedMode = PorterDuffEncoder.encode(
                objectFromField);
            // PorterDuffEncoder returns null when the reflected value is not a PorterDuff.Mode;
            // then only the color, already written, reaches the stream.
            if (convertedMode != null) {
                writer.buildStream(ParamKey.compositeType, convertedMode.getNumber());
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * Translates the parameters of {@link ColorFilter} into equivalent {@link CanvasRecordWriter}s
     * stream.
     *
     * @param view   if not null, its width and height are written as the composite size
     * @param writer writes into the stream the drawop's stream for the corresponding color filter
     *               type
     */
    public static void encode(View view, CanvasRecordWriter writer, ColorFilter filter) {
        // A null filter writes nothing, not even the composite size.
        if (filter == null) {
            return;
        }

        if (view != null) {
            writer.buildStream(ParamKey.compositeWidth, view.getWidth());
            writer.buildStream(ParamKey.compositeHeight, view.getHeight());
        }

        if (filter instanceof PorterDuffColorFilter) {
            encodePorterDuff(writer, (PorterDuffColorFilter) filter);
        }

        // BlendModeColorFilter exists only from API 29, so the type check is kept behind this
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (filter instanceof BlendModeColorFilter) {
                encodeBlendMode(writer, (BlendModeColorFilter) filter);
            }
        }
    }
}
