/*
 * Stand-in for the native document detection library (a JNI library, which can't be had) that NativeDetector loads:
 * the document checks it runs on a frame's luminance (the Y plane of NV21 bytes) inside the capture area.
 * - Edges: a side of the area is a document edge where, across the middle of the side, a straight line of strong
 *   luminance steps (at least EDGE_CONTRAST between the pixels either side) lies within a band around it; an edge
 *   found in the frame before stays found on a lower share of lines (hysteresis; clearEdges forgets it).
 * - Glare: near-white pixels (white is 235 in video-range NV21, 255 in full range) on more than GLARE_SHARE of an
 *   area whose own median luminance is well below them (a white document's background tells nothing).
 * - Blur: the variance of the area's Laplacian below BLUR_VARIANCE (no sharp detail).
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb;

import java.util.Arrays;

public final class NativeDocumentLibrary {
    private static final int EDGE_CONTRAST = 48;
    private static final float EDGE_BAND = 0.15f;
    private static final float EDGE_SHARE = 0.6f;
    private static final float KEPT_EDGE_SHARE = 0.4f;
    private static final int EDGE_STRAIGHTNESS = 2;
    private static final int GLARE_LUMINANCE = 230;
    private static final int GLARE_MARGIN = 10;
    private static final float GLARE_SHARE = 0.005f;
    private static final double BLUR_VARIANCE = 100.0;

    private final boolean[] previousEdges = new boolean[4];

    /** Loads the library: the stand-in is always there. */
    public static boolean load() {
        return true;
    }

    /** The edges found along the area's left, top, right and bottom sides. */
    public synchronized boolean[] findEdges(byte[] luminance, int width, int height, int left, int top, int right, int bottom) {
        int l = Math.max(0, left), t = Math.max(0, top), r = Math.min(width, right), b = Math.min(height, bottom);
        boolean[] edges = new boolean[4];
        if (r - l < 8 || b - t < 8) return edges;
        int bandX = Math.max(2, (int) ((r - l) * EDGE_BAND)), bandY = Math.max(2, (int) ((b - t) * EDGE_BAND));
        edges[0] = sideFound(luminance, width, height, true, l, bandX, t, b, previousEdges[0]);
        edges[1] = sideFound(luminance, width, height, false, t, bandY, l, r, previousEdges[1]);
        edges[2] = sideFound(luminance, width, height, true, r - 1, bandX, t, b, previousEdges[2]);
        edges[3] = sideFound(luminance, width, height, false, b - 1, bandY, l, r, previousEdges[3]);
        System.arraycopy(edges, 0, previousEdges, 0, 4);
        return edges;
    }

    public synchronized void clearEdges() {
        Arrays.fill(previousEdges, false);
    }

    /**
     * A vertical side (at x = position) is looked for on the rows between from and to, a horizontal one (at y =
     * position) on the columns: on each line of the middle 60%, the strongest step within the band.
     */
    private static boolean sideFound(byte[] y, int width, int height, boolean vertical, int position, int band, int from, int to, boolean kept) {
        int length = to - from, start = from + length / 5, end = to - length / 5;
        int limit = vertical ? width : height;
        int lo = Math.max(1, position - band), hi = Math.min(limit - 2, position + band);
        int lines = 0;
        int[] found = new int[end - start];
        int count = 0;
        for (int line = start; line < end; line++, lines++) {
            int best = 0, bestAt = -1;
            for (int p = lo; p <= hi; p++) {
                int step = vertical
                        ? Math.abs(at(y, width, p + 1, line) - at(y, width, p - 1, line))
                        : Math.abs(at(y, width, line, p + 1) - at(y, width, line, p - 1));
                if (step > best) { best = step; bestAt = p; }
            }
            if (best >= EDGE_CONTRAST) found[count++] = bestAt;
        }
        if (lines == 0 || count == 0) return false;
        int[] positions = Arrays.copyOf(found, count);
        Arrays.sort(positions);
        int median = positions[count / 2], straight = 0;
        for (int p : positions) if (Math.abs(p - median) <= EDGE_STRAIGHTNESS) straight++;
        return straight >= (kept ? KEPT_EDGE_SHARE : EDGE_SHARE) * lines;
    }

    public boolean hasGlare(byte[] luminance, int width, int height, int left, int top, int right, int bottom) {
        int l = Math.max(0, left), t = Math.max(0, top), r = Math.min(width, right), b = Math.min(height, bottom);
        if (r <= l || b <= t) return false;
        int[] histogram = new int[256];
        for (int j = t; j < b; j++) for (int i = l; i < r; i++) histogram[at(luminance, width, i, j)]++;
        int area = (r - l) * (b - t), median = 0;
        for (int seen = 0; median < 255 && (seen += histogram[median]) < area / 2; median++) { }
        int glare = 0;
        for (int v = GLARE_LUMINANCE; v < 256; v++) glare += histogram[v];
        return median < GLARE_LUMINANCE - GLARE_MARGIN && glare > GLARE_SHARE * area;
    }

    public boolean isBlurred(byte[] luminance, int width, int height, int left, int top, int right, int bottom) {
        int l = Math.max(1, left), t = Math.max(1, top), r = Math.min(width - 1, right), b = Math.min(height - 1, bottom);
        if (r <= l || b <= t) return true;
        double sum = 0, squares = 0;
        for (int j = t; j < b; j++) {
            for (int i = l; i < r; i++) {
                int laplacian = at(luminance, width, i - 1, j) + at(luminance, width, i + 1, j) + at(luminance, width, i, j - 1)
                        + at(luminance, width, i, j + 1) - 4 * at(luminance, width, i, j);
                sum += laplacian;
                squares += (double) laplacian * laplacian;
            }
        }
        double n = (double) (r - l) * (b - t), mean = sum / n;
        return squares / n - mean * mean < BLUR_VARIANCE;
    }

    private static int at(byte[] y, int width, int x, int row) {
        return y[row * width + x] & 0xff;
    }
}
