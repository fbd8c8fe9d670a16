package app.mapping

import app.splittest.SplitTestEntry
import app.splittest.SplitTestEntryList

/**
 * The two directions of the split-test store's mapping (ServiceFactory.createSplitTestDataStore):
 * kind 22 reads the entries out of the stored [SplitTestEntryList], kind 23 wraps entries in one.
 */
class IsoFunction(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        22 -> (p1 as SplitTestEntryList).entries
        23 -> SplitTestEntryList(p1 as List<SplitTestEntry>)
        else -> throw IllegalArgumentException("IsoFunction kind $kind")
    }
}
