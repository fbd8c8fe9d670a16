/*
 * Builds a progress message on demand from a captured long. Variant 0 reports bytes copied and 1 a
 * seek position, and any other variant hands the value to helpers; for example, 512 with variant 0
 * gives "Copied 512 bytes".
 */
package app.media2;

import androidx.datastore.preferences.protobuf.b0_2;

import kotlin.jvm.functions.Function0;

public final class ProgressMessage implements Function0 {
    public final int variant;
    public final long $copied;

    public ProgressMessage(long j, int i) {
        this.variant = i;
        this.$copied = j;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return "Copied " + $copied + " bytes";
            case 1:
                return "Seek to " + $copied;
            default:
                return b0_2.B("Loaded gallery in ", kotlin.time.a_2.u($copied));
        }
    }
}
