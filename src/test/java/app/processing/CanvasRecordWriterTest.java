package app.processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.event.matching.FilterManager;
import lr.canvas.proto.DrawOpProto;

@RunWith(RobolectricTestRunner.class)
public class CanvasRecordWriterTest {

    /** The fields of one draw op, by field number (ints as written, unzigzagged where signed). */
    private static Map<Integer, Object> op(ByteString bytes) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = bytes.newCodedInput();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (field == ParamKey.type.getValue()) {
                fields.put(field, in.readEnum());
            } else if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) {
                fields.put(field, in.readSInt32());
            } else {
                in.skipField(tag);
                fields.put(field, null);
            }
        }
        return fields;
    }

    @Test
    public void drawnRectIsWrittenAsHeaderAndOneOperation() throws Exception {
        CanvasRecordWriter writer = new CanvasRecordWriter(true, new FilterManager(null));
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        writer.drawRect(-5, 10, 30, 40, null, paint);

        ByteString frame = writer.extract(100, 200, 2.5);
        CodedInputStream in = frame.newCodedInput();
        assertEquals(HeaderField.width.getValue(), WireFormat.getTagFieldNumber(in.readTag()));
        assertEquals(100, in.readUInt32());
        assertEquals(HeaderField.height.getValue(), WireFormat.getTagFieldNumber(in.readTag()));
        assertEquals(200, in.readUInt32());
        assertEquals(HeaderField.totalCaptureTime.getValue(), WireFormat.getTagFieldNumber(in.readTag()));
        assertEquals(2.5, in.readDouble(), 0);
        assertEquals(HeaderField.isPartialCapture.getValue(), WireFormat.getTagFieldNumber(in.readTag()));
        assertFalse(in.readBool());
        assertEquals(HeaderField.operations.getValue(), WireFormat.getTagFieldNumber(in.readTag()));
        Map<Integer, Object> rect = op(in.readBytes());
        assertTrue(in.isAtEnd());

        assertEquals(DrawOpProto.OpCode.DRAW_RECT.getNumber(), rect.get(ParamKey.type.getValue()));
        assertEquals(-5, rect.get(ParamKey.left.getValue()));
        assertEquals(10, rect.get(ParamKey.top.getValue()));
        assertEquals(30, rect.get(ParamKey.right.getValue()));
        assertEquals(40, rect.get(ParamKey.bottom.getValue()));
        assertEquals(Color.RED, rect.get(ParamKey.color.getValue()));

        // the same frame again is not sent twice; a changed one is
        writer.initialize();
        writer.drawRect(-5, 10, 30, 40, null, paint);
        assertTrue(writer.extract(100, 200, 2.5).isEmpty());
        writer.initialize();
        writer.drawRect(0, 10, 30, 40, null, paint);
        assertFalse(writer.extract(100, 200, 2.5).isEmpty());
    }

    @Test
    public void aFailedCaptureLeavesNoOperationToTheNextOne() throws Exception {
        CanvasRecordWriter writer = new CanvasRecordWriter(false, new FilterManager(null));
        writer.drawRect(1, 2, 3, 4, null, new Paint());
        writer.buildStream(ParamKey.text, "a".repeat(CanvasRecordWriter.OP_BUFFER_SIZE + 1));
        assertTrue(writer.extract(100, 200, 1).isEmpty());

        writer.initialize();
        writer.drawRect(5, 6, 7, 8, null, new Paint());
        assertEquals(1, DrawOpProto.ViewCapture.parseFrom(writer.extract(100, 200, 1)).getOperationsCount());
    }

    @Test
    public void aViewScaledByAHalfIsCapturedWithThatScale() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.scale(0.5f, 0.5f);
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        DrawOpProto.ViewCapture frame = new ScreenCapture(false, null, new ArrayList<>()).capture(activity.getWindow()).build();
        float[] matrix = null;
        for (ByteString bytes : frame.getOperationsList()) {
            CodedInputStream in = bytes.newCodedInput();
            in.readTag();
            if (in.readEnum() == DrawOpProto.OpCode.CONCAT.getNumber()) {
                in.readTag();
                CodedInputStream pts = in.readBytes().newCodedInput();
                matrix = new float[9];
                for (int i = 0; i < 9; i++) {
                    matrix[i] = pts.readFloat();
                }
            }
        }
        assertArrayEquals(new float[]{0.5f, 0, 0, 0, 0.5f, 0, 0, 0, 1}, matrix, 0);
    }
}
