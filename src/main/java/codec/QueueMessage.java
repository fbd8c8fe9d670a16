/*
 * Mutable record of a queued codec buffer's index, size, presentation time in microseconds and
 * flags, which toString renders as an indented multi-line block.
 */
package codec;

import kotlin.text.StringsKt;

public final class QueueMessage {
    public int index;

    public int size;

    public long presentationTimeUs;

    public int flags;

    @Override
    public String toString() {
        String sb = "QueueMessage(\n            |   index               = " +
                this.index +
                "\n            |   offset              = 0" +
                "\n            |   size                = " +
                this.size +
                "\n            |   presentationTimeUs  = " +
                this.presentationTimeUs +
                "\n            |   flags               = " +
                this.flags +
                "\n        )";
        // Strips the leading margin up to '|' from each line.
        return StringsKt.trimMargin(sb, "|");
    }
}
