package app.processing;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathSamplerTest {

    @Test
    public void sampledPathIsSimplifiedToItsCorners() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 0);
        path.lineTo(100, 100);

        // 51 samples 4 px apart, one on the corner; the straight runs between corners are dropped
        float[] triples = PathSampler.sampleEvenly(path, 4);

        assertArrayEquals(new float[]{0f, 0f, 0f, 0.5f, 100f, 0f, 1f, 100f, 100f}, triples, 0.01f);
    }

    @Test
    public void samplesContinueAcrossContours() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(50, 0);
        path.moveTo(0, 50);
        path.lineTo(50, 50);

        float[] triples = PathSampler.sampleEvenly(path, 10);

        // 11 samples over both lines: the first and last are kept, and the jump between contours
        float[] first = {triples[1], triples[2]};
        float[] last = {triples[triples.length - 2], triples[triples.length - 1]};
        assertArrayEquals(new float[]{0f, 0f}, first, 0.01f);
        assertArrayEquals(new float[]{50f, 50f}, last, 0.01f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeSpacingIsRejected() {
        PathSampler.sampleEvenly(new Path(), -1);
    }

    @Test
    public void aPathShorterThanTheSpacingGivesOneSample() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(1, 0);

        assertArrayEquals(new float[]{0f, 0f, 0f}, PathSampler.sampleEvenly(path, 4), 0.01f);
    }
}
