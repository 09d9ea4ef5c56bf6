package app.processing;

/**
 * The fields of a captured frame ({@code lr.canvas.proto.DrawOpProto.ViewCapture}) with their field numbers.
 */
public enum HeaderField {
    width(1),
    height(2),
    totalCaptureTime(3),
    isPartialCapture(4),
    operations(5);

    private final int value;

    HeaderField(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
