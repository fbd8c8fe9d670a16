/*
 * Two-argument function whose behaviour is picked by the variant field: an integer comparison, a
 * packer that turns a StorageEntry2 into a StorageEntry keyed by a combined AssetIndex, and two
 * calls passed straight to ConcurrentWeakMap.
 */
package app.debug;

import app.asset2.StorageEntry2;

import app.asset2.StorageEntry;
import app.asset3.AssetIndex;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;

public final class DispatchFunction implements Function2 {
    public final int variant;

    public DispatchFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0: {
                // Returns true when the second integer is below the first; the default branch does
                // the same.
                int limit = (Integer) first;
                return ((Integer) second).intValue() < limit;
            }
            case 1: {
                int offset = (Integer) first;
                StorageEntry2 entry = (StorageEntry2) second;
                if (entry != null) {
                    Object value = entry.value;
                    if (value != null) {
                        // Shifts the offset by 65536 and rejects a negative result, e.g. offset
                        // -70000 gives -4464 and throws.
                        int low = offset + 65536;
                        if (low < 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Example: offset 0 and index 5 give low 65536, so the key is (5 << 32) |
                        // 65536.
                        long high = entry.index & 0xffffffffL;
                        // Packs both halves as unsigned 32-bit values into one long
                        AssetIndex index = new AssetIndex(low & 0xffffffffL | high << 32);
                        return new StorageEntry(index, value);
                    }
                }
                // A null entry or a null value yields null instead of an entry.
                return null;
            }
            case 2:
                return ConcurrentWeakMap.a(first, second);
            case 3:
                return ConcurrentWeakMap.b(first, second);
            default: {
                int limit = (Integer) first;
                return ((Integer) second).intValue() < limit;
            }
        }
    }
}
