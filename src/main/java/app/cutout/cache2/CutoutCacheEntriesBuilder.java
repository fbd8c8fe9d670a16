/*
 * Builds CutoutCacheEntries protobuf-lite messages, starting from the default instance. Every
 * mutator calls copyOnWrite first, so a message that this builder has already produced, or that is
 * shared, is copied instead of changed. The mutator then passes the edit to a static helper on
 * CutoutCacheEntries.
 */
package app.cutout.cache2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.landetia.android.app.cutout.proto.CutoutCacheEntries;
import com.landetia.android.app.cutout.proto.CutoutCacheEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CutoutCacheEntriesBuilder extends GeneratedMessageLite.Builder<CutoutCacheEntries, CutoutCacheEntriesBuilder> implements MessageLiteOrBuilder {
    public CutoutCacheEntriesBuilder() {
        super(CutoutCacheEntries.defaultInstance());
    }

    /**
     * Adds the whole list under a single copyOnWrite call instead of one call per entry.
     */
    public final void addAllEntries(ArrayList arrayList) {
        copyOnWrite();
        CutoutCacheEntries.appendAllEntries(this.instance, arrayList);
    }

    public final void addEntries(CutoutCacheEntry cutoutCacheEntry) {
        copyOnWrite();
        CutoutCacheEntries.appendEntry(this.instance, cutoutCacheEntry);
    }

    public final List<CutoutCacheEntry> getEntriesList() {
        return Collections.unmodifiableList(this.instance.getEntriesList());
    }

    public final void setEntries(int i, CutoutCacheEntry cutoutCacheEntry) {
        copyOnWrite();
        CutoutCacheEntries.replaceEntry(this.instance, i, cutoutCacheEntry);
    }
}
