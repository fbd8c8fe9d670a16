/*
 * Round-trips a split-test entry list through encode() and ADAPTER.decode(). The test checks that
 * the whole list comes back equal, that the variants keep their written order and that each source
 * keeps its variant.
 */
package app.splittest

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** A split test's stored groups, written as the store writes them and read back. */
class SplitTestStoreTest {
    @Test
    fun storedGroupsReadBack() {
        // A fixed instant rather than the current time keeps the expected values the same on every
        // run.
        val at = Instant.ofEpochSecond(1_700_000_000)
        val stored = SplitTestEntryList(
            listOf(
                SplitTestEntry(
                    id = 7,
                    name = "paywall",
                    variants = listOf(
                        SplitTestSourceVariant(ItemId.SOURCE_FORCED, VariantType.VARIANT_A, at),
                        SplitTestSourceVariant(ItemId.SOURCE_BACKEND, VariantType.VARIANT_C, at),
                    ),
                    updatedAt = at,
                ),
            ),
        )

        val read = SplitTestEntryList.ADAPTER.decode(stored.encode())

        assertEquals(stored, read)
        val variants = read.entries.single().variants
        // The first variant written, the forced one, is still first after decoding.
        assertEquals(ItemId.SOURCE_FORCED, variants[0].source)
        assertEquals(VariantType.VARIANT_C, variants.single { it.source == ItemId.SOURCE_BACKEND }.variant)
    }
}
