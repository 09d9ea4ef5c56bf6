package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb;

import core.engine.strategy.execution.model.edge.EdgeSummary;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The native document detection: the edges of the document, glare and blur in a camera frame's capture area (its
 * outer frame), read from the frame's NV21 luminance by the native library. The camera frames of the screen are
 * pushed to frameData, where the real-time checks take them. Where the library can't be loaded the detector is not
 * available and finds nothing.
 */
public class NativeDetector {
    private final PublishSubject<CameraFrame> frameData = PublishSubject.create();
    private final NativeDocumentLibrary library = NativeDocumentLibrary.load() ? new NativeDocumentLibrary() : null;

    public PublishSubject<CameraFrame> getFrameData() {
        return frameData;
    }

    public boolean isAvailable() {
        return library != null;
    }

    public EdgeSummary detectEdges(CameraFrame frame) {
        if (library == null) return new EdgeSummary(false, false, false, false);
        FrameRect area = frame.getOuterFrame();
        boolean[] edges = library.findEdges(frame.getYuv(), frame.getFrameWidth(), frame.getFrameHeight(),
                area.getLeft(), area.getTop(), area.getLeft() + area.getWidth(), area.getTop() + area.getHeight());
        return new EdgeSummary(edges[0], edges[1], edges[2], edges[3]);
    }

    public boolean isGlareDetected(CameraFrame frame) {
        FrameRect area = frame.getOuterFrame();
        return library != null && library.hasGlare(frame.getYuv(), frame.getFrameWidth(), frame.getFrameHeight(),
                area.getLeft(), area.getTop(), area.getLeft() + area.getWidth(), area.getTop() + area.getHeight());
    }

    public boolean isBlurDetected(CameraFrame frame) {
        FrameRect area = frame.getOuterFrame();
        return library != null && library.isBlurred(frame.getYuv(), frame.getFrameWidth(), frame.getFrameHeight(),
                area.getLeft(), area.getTop(), area.getLeft() + area.getWidth(), area.getTop() + area.getHeight());
    }

    /** Forgets the edges of the frames before, as a new document or a new start needs. */
    public void clearEdges() {
        if (library != null) library.clearEdges();
    }
}
