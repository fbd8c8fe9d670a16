/*
 * Lazily builds an error message for a sticker that failed to load. kind selects the animated
 * wording (0) or the static wording (any other value), and the sticker's uri is appended to the
 * message.
 */
package app.sticker;

import androidx.datastore.preferences.protobuf.b0_2;
import app.media13.StickerMediaType;
import kotlin.jvm.functions.Function0;

public final class StickerLoadError implements Function0 {
    public final int kind;
    public final StickerMediaType sticker;

    public StickerLoadError(StickerMediaType stickerMediaType, int i) {
        this.kind = i;
        this.sticker = stickerMediaType;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        StickerMediaType stickerMediaType = this.sticker;
        switch (i) {
            // The text is built only when invoke runs, so a caller that never asks for the message
            // does no string work.
            case 0:
                return b0_2.B("Failed to load animated sticker. ", stickerMediaType.uri);
            default:
                return b0_2.B("Failed to load static sticker. ", stickerMediaType.uri);
        }
    }
}
