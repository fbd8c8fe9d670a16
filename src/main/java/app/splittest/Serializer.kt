/*
 * Reads and writes the split-test entries as one encoded SplitTestEntryList, starting from an
 * empty list when nothing is stored yet.
 */
package app.splittest

import androidx.datastore.core.CorruptionException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Stores the split tests' entries as one [SplitTestEntryList] message (the split-test file store). */
object Serializer : androidx.datastore.core.Serializer<SplitTestEntryList> {
    override val defaultValue: SplitTestEntryList = SplitTestEntryList()

    override suspend fun readFrom(input: InputStream): SplitTestEntryList = try {
        SplitTestEntryList.ADAPTER.decode(input)
    } catch (exception: IOException) {
        // A decoding IOException becomes the CorruptionException that DataStore expects for an
        // unreadable file.
        throw CorruptionException("Cannot read split tests.", exception)
    }

    override suspend fun writeTo(t: SplitTestEntryList, output: OutputStream) = t.encode(output)
}
