package app.processing;

/**
 * The fields of one draw operation: the field number each is written under and its wire type, which the
 * value handed to {@link CanvasRecordWriter#buildStream} has to match.
 */
public enum ParamKey {
    type(1, Type.ENUM),
    left(2, Type.SINT32),
    top(3, Type.SINT32),
    right(4, Type.SINT32),
    bottom(5, Type.SINT32),
    pts(6, Type.FLOAT_ARRAY),
    radius(7, Type.FLOAT),
    viewId(8, Type.UINT32),
    color(9, Type.SINT32),
    startAngle(10, Type.FLOAT),
    sweepAngle(11, Type.FLOAT),
    useCenter(12, Type.BOOL),
    bitmapId(13, Type.UINT32),
    x0(14, Type.SINT32),
    y0(15, Type.SINT32),
    x1(16, Type.SINT32),
    y1(17, Type.SINT32),
    compositeType(18, Type.ENUM),
    outerRectLeft(19, Type.SINT32),
    outerRectTop(20, Type.SINT32),
    outerRectRight(21, Type.SINT32),
    outerRectBottom(22, Type.SINT32),
    innerRectLeft(23, Type.SINT32),
    innerRectTop(24, Type.SINT32),
    innerRectRight(25, Type.SINT32),
    innerRectBottom(26, Type.SINT32),
    outerRx(27, Type.FLOAT),
    outerRy(28, Type.FLOAT),
    innerRx(29, Type.FLOAT),
    innerRy(30, Type.FLOAT),
    innerRadii(31, Type.FLOAT_ARRAY),
    outerRadii(32, Type.FLOAT_ARRAY),
    offset(33, Type.UINT32),
    count(34, Type.UINT32),
    text(35, Type.STRING),
    compositeWidth(36, Type.UINT32),
    compositeHeight(37, Type.UINT32),
    degrees(38, Type.FLOAT),
    colorFilterColor(39, Type.SINT32),
    gradientType(40, Type.ENUM),
    gradientX0(41, Type.SINT32),
    gradientY0(42, Type.SINT32),
    colors(43, Type.SINT32_ARRAY),
    typefaceStyle(44, Type.ENUM),
    weight(45, Type.UINT32),
    defaultTypeface(46, Type.ENUM),
    gradientX1(47, Type.SINT32),
    gradientY1(48, Type.SINT32),
    gradientRadius(49, Type.FLOAT),
    positions(50, Type.FLOAT_ARRAY),
    tileMode(51, Type.ENUM);

    public enum Type {
        UINT32,
        FLOAT,
        SINT32,
        BOOL,
        ENUM,
        STRING,
        SINT32_ARRAY,
        FLOAT_ARRAY
    }

    private final int value;
    private final Type wireType;

    ParamKey(int value, Type wireType) {
        this.value = value;
        this.wireType = wireType;
    }

    public int getValue() {
        return value;
    }

    public Type getType() {
        return wireType;
    }
}
