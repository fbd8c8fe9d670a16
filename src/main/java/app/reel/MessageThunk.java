/*
 * Builds a log message lazily: classId picks a template, and value is inserted into it. For ids 6
 * to 8 the value first goes through ContextKey.formatKey, and for id 9 through
 * CategoryName.formatName. Id 1 returns the value unchanged.
 */
package app.reel;

import app.egl.logging.ContextKey;
import music.CategoryName;

import kotlin.jvm.functions.Function0;

public final class MessageThunk implements Function0 {
    public final int classId;
    public final String value;

    public MessageThunk(String value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids are tested in order. For example, MessageThunk("abc", 10) yields "[abc] hide", and
        // id 11 yields "[abc] show". A null value is concatenated as "null".
        if (0 == this.classId) {
            return "Export Reel preview: " + value;
        }
        if (1 == this.classId) {
            return value;
        }
        if (2 == this.classId) {
            return "Converted uri: " + this.value;
        }
        if (3 == this.classId) {
            return "Processed uri: " + this.value;
        }
        if (4 == this.classId) {
            return "Error: " + this.value;
        }
        if (5 == this.classId) {
            return "Got auth data, but campaign `" + this.value + "` is unknown";
        }
        if (6 == this.classId) {
            return "No dispatcher for key: " + ContextKey.formatKey(this.value);
        }
        if (7 == this.classId) {
            return "Replaced dispatcher for key: " + ContextKey.formatKey(this.value);
        }
        if (8 == this.classId) {
            return "No scope for key: " + ContextKey.formatKey(this.value);
        }
        if (9 == this.classId) {
            return "Music category " + CategoryName.formatName(this.value) + " has no localization";
        }
        if (10 == this.classId) {
            return "[" + this.value + "] hide";
        }
        if (11 == this.classId) {
            return "[" + this.value + "] show";
        }
        if (12 == this.classId) {
            return "failed to load image: " + this.value;
        }
        if (13 == this.classId) {
            return "Photo shared: " + this.value;
        }
        if (14 == this.classId) {
            // Ids 4 and 14 produce the same text.
            return "Error: " + this.value;
        }
        // Any id outside 0 to 14, negative ids included, falls through to this message.
        return "Unknown mime-type for uri: " + this.value;
    }
}
