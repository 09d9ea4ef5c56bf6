package paint.encoding;

import android.graphics.PorterDuff;

import lr.canvas.proto.DrawOpProto;

/**
 * Maps Android Porter-Duff modes onto the proto composite enum with the same names.
 */
public class PorterDuffEncoder {

    /**
     * A null mode throws from the switch; callers that may hold null should use the Object
     * overload.
     */
    public static DrawOpProto.CompositeMode encode(PorterDuff.Mode pdMode) {

        switch (pdMode) {
            case ADD:
                return DrawOpProto.CompositeMode.ADD;
            case CLEAR:
                return DrawOpProto.CompositeMode.CLEAR;
            case DST:
                return DrawOpProto.CompositeMode.DST;
            case DARKEN:
                return DrawOpProto.CompositeMode.DARKEN;
            case DST_ATOP:
                return DrawOpProto.CompositeMode.DST_ATOP;
            case DST_IN:
                return DrawOpProto.CompositeMode.DST_IN;
            case DST_OUT:
                return DrawOpProto.CompositeMode.DST_OUT;
            case DST_OVER:
                return DrawOpProto.CompositeMode.DST_OVER;
            case LIGHTEN:
                return DrawOpProto.CompositeMode.LIGHTEN;
            case MULTIPLY:
                return DrawOpProto.CompositeMode.MULTIPLY;
            case OVERLAY:
                return DrawOpProto.CompositeMode.OVERLAY;
            case SCREEN:
                return DrawOpProto.CompositeMode.SCREEN;
            case SRC:
                return DrawOpProto.CompositeMode.SRC;
            case SRC_ATOP:
                return DrawOpProto.CompositeMode.SRC_ATOP;
            case SRC_IN:
                return DrawOpProto.CompositeMode.SRC_IN;
            case SRC_OUT:
                return DrawOpProto.CompositeMode.SRC_OUT;
            case SRC_OVER:
                return DrawOpProto.CompositeMode.SRC_OVER;
            case XOR:
                return DrawOpProto.CompositeMode.XOR;
            // Any mode not listed, such as one added in a later platform, is reported as CLEAR.
            default:
                return DrawOpProto.CompositeMode.CLEAR;
        }
    }
    
    /**
     * Accepts the mode as an Object, as it is read via reflection in the
     * {@link ColorFilterEncoder} class, and type-checks it.
     *
     * @param pdMode an Object that should be a {@link PorterDuff.Mode}. If it is not a {@link
     *               PorterDuff.Mode} then null is returned to signal that it is erroneous
     * @return the {@link DrawOpProto.CompositeMode} equivalent of the input {@link
     *     PorterDuff.Mode} will be returned, or {@code null} if the type-check fails.
     */
    public static DrawOpProto.CompositeMode encode(Object pdMode) {
        // instanceof is false for null, so a missing field value also yields null.
        if (pdMode instanceof PorterDuff.Mode) {
            return encode((PorterDuff.Mode) pdMode);
        }

        return null;
    }
}
