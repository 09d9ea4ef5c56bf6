package app.processing;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringLookup;

import com.goebl.simplify.Point;
import com.goebl.simplify.Simplify;

/**
 * Helper functions for working with {@link Path}s.
 */
final class PathSampler {
    private static final int MAX_SAMPLES = 100;
    private static final int FLAG_NONE = 0;
    private static final int FLAG_ONE = 1 << 0;
    private static final int FLAG_TWO = 1 << 1;
    private static final int FLAG_THREE = FLAG_ONE | FLAG_TWO;

    static class SamplePoint implements Point {
        final double x;
        final double y;

        SamplePoint(final float x, final float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return this.x;
        }

        @Override
        public double getY() {
            return this.y;
        }
    }

    /**
     * See {@link Path#approximate(float)}.
     *
     * @param path      see android framework doc
     * @param tolerance see android framework doc
     * @return see {@link Path#approximate(float)}
     */
    static float[] approximate(final Path path, final float tolerance) {
        // Path.approximate exists only from API 26. Older devices fall back to even sampling, with
        // the tolerance reused as the sample spacing in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return path.approximate(tolerance);
        } else {
            return sampleEvenly(path, tolerance);
        }
    }

    /**
     * Sample the given path of no more than {@link #MAX_SAMPLES} points and then simplify it.
     *
     * @param path   a {@link Path}
     * @param sample the distance between two samples in pixels, may be 0 in order to retrieve
     *               {@link #MAX_SAMPLES} samples
     * @return triples of fraction, x and y, laid out as by {@link Path#approximate(float)}
     */
    static float[] sampleEvenly(final Path path, final float sample) {
        // Zero is allowed and means the maximum sample count; only negative spacing is rejected.
        if (sample < 0) {
            throw new IllegalArgumentException(StringLookup.lookupSecureString("7368"));
        }
        float totalLength = 0;
        // A PathMeasure starts on the first contour; forceClosed is false, so open contours are
        // not lengthened by a closing segment.
        final PathMeasure contourMeasure = new PathMeasure(path, false);
        // Cumulative start offsets of each contour plus the total length. Contours of length 30
        // and 70 give [0, 30, 100].
        final List<Float> contourStart = new ArrayList<>();
        contourStart.add(0F);
        do {
            totalLength += contourMeasure.getLength();
            contourStart.add(totalLength);
        } while (contourMeasure.nextContour());

        // Rewinds the measure to the first contour, because the loop above advanced it to the last
        // one.
        contourMeasure.setPath(path, false);
        // clamp before the int cast so a zero distance cannot overflow the sample count
        final int totalSamples = Math.min(MAX_SAMPLES,
                (int) Math.min(totalLength / sample, MAX_SAMPLES) + 1);
        final SamplePoint[] samples = new SamplePoint[totalSamples];
        final float[] pos = new float[2];
        float start = 0;
        float stop = totalLength;
        // Spreads the samples evenly over the whole length, so the first sample is at 0 and the
        // last at the end.
        final float increment = totalLength / (samples.length - 1);
        int contourIndex = 0;

        for (int i = 0; i < samples.length; i++) {
            // Converts the offset along the whole path into an offset within the current contour,
            // which is what getPosTan expects.
            final float pathOffset = start - contourStart.get(contourIndex);
            contourMeasure.getPosTan(pathOffset, pos, null);
            samples[i] = new SamplePoint(pos[0], pos[1]);

            // Clamped to the total length so accumulated float error cannot push the last sample
            // beyond the final contour.
            start = Math.min(start + increment, stop);

            // Advances through every contour whose end lies before the next sample. This also
            // skips zero-length contours.
            while (contourStart.get(contourIndex + 1) < start) {
                contourMeasure.nextContour();
                contourIndex++;
            }
        }

        final Simplify<SamplePoint> simplifier = new Simplify<>(new SamplePoint[0]);
        // Drops samples that deviate by less than 0.5 coordinate units from the simplified line.
        // Simplify's radial pass appends a null last point to a one-point input, so a single
        // sample is kept as it is.
        final Point[] tmp = samples.length < 2 ? samples : simplifier.simplify(samples, 0.5, false);
        final float[] result = new float[tmp.length * 3];
        for (int i = 0; i < tmp.length; i++) {
            final int offset = i * 3;
            // The fraction is spread evenly over the index of each kept point, not its true
            // distance along the path.
            result[offset + 0] = tmp.length > 1 ? (float) i / (tmp.length - 1) : 0F;
            result[offset + 1] = (float) tmp[i].getX();
            result[offset + 2] = (float) tmp[i].getY();
        }

        return result;
    }
}
