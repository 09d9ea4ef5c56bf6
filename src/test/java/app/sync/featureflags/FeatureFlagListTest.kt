package app.sync.featureflags

import app.sync.model.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class FeatureFlagListTest {

    @Test
    fun givesTheFirstFlagWithTheIdElseANewFlagThatIsOffAndNotAdded() {
        val first = FeatureFlag("checkout", enabled = true)
        val list = FeatureFlagList(listOf(first, FeatureFlag("checkout")))

        assertSame(first, list.getFeatureFlag("checkout"))

        val missing = list.getFeatureFlag("banner")
        assertEquals("banner", missing.id)
        assertFalse(missing.enabled)
        assertEquals(2, list.flagCount)
    }
}
