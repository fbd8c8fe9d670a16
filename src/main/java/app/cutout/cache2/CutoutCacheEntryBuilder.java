/*
 * Builds one CutoutCacheEntry protobuf-lite message, seeded from the default instance. Each setter
 * calls copyOnWrite before writing, so an already built or shared message is copied rather than
 * altered. The setter then forwards its argument to a static assign helper on CutoutCacheEntry,
 * and that helper decides which field is actually written.
 */
package app.cutout.cache2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.landetia.android.app.cutout.proto.CutoutCacheEntry;

public final class CutoutCacheEntryBuilder extends GeneratedMessageLite.Builder<CutoutCacheEntry, CutoutCacheEntryBuilder> implements CutoutCacheEntryOrBuilder {
    public CutoutCacheEntryBuilder(int i) {
        super(CutoutCacheEntry.defaultInstance());
    }

    public final void setChecksum(String str) {
        // Without this call, the write could reach a message that has already been built.
        copyOnWrite();
        CutoutCacheEntry.assignId(this.instance, str);
    }

    public final void setExpiry(Timestamp timestamp) {
        copyOnWrite();
        CutoutCacheEntry.assignTimestamp(this.instance, timestamp);
    }

    public final void setFilePath(String str) {
        copyOnWrite();
        CutoutCacheEntry.assignFormat(this.instance, str);
    }

    public final void setKey(String str) {
        copyOnWrite();
        CutoutCacheEntry.assignCachedUri(this.instance, str);
    }

    public final void setMimeType(String str) {
        copyOnWrite();
        CutoutCacheEntry.assignOriginalFileUri(this.instance, str);
    }

    public final void setValid(boolean z) {
        copyOnWrite();
        CutoutCacheEntry.assignCrop(this.instance, z);
    }
}
