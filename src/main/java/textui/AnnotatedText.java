package textui;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.collections.CollectionsKt;

/**
 * AnnotatedString(text) as the compiled-form code builds it (`new AnnotatedText(text, defaults, marker)`, the
 * span and paragraph styles left at their defaults); app.stories.TextAlignLeft hands the string on.
 */
public final class AnnotatedText {
    public final AnnotatedString string;

    public AnnotatedText(String text, int defaults, Object marker) {
        this.string = new AnnotatedString(text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
