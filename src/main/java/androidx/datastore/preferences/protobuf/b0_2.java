package androidx.datastore.preferences.protobuf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import kotlinx.coroutines.CoroutineScope;

/** A step of the compiled-form Compose code: ends the open replace group, opens the next one and reads its slot. */
public final class b0_2 {
    private b0_2() {}

    public static Object f(int key, Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** rememberCoroutineScope's first-composition step: the scope's holder (runtime.CoroutineHolder), remembered. */
    public static Object d(CoroutineScope scope, Composer composer) {
        Object holder = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(holder);
        return holder;
    }

    /** The generated toString's last step: the last field's value and the closing character. */
    public static String n(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A message's text followed by a number, e.g. "negative size: " and -1. */
    public static String h(int value, String prefix) {
        return prefix + value;
    }

    /** A message's text followed by a second text, e.g. "Loaded gallery in " and a duration. */
    public static String B(String prefix, String text) {
        return prefix + text;
    }

    /** The generated toString's last step: the last field's value and the closing text. */
    public static String o(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Three texts in a builder that the caller goes on appending to, e.g. "fonts/", a font's category and "/". */
    public static StringBuilder t(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** The generated toString's first steps: the class's name with its first field, a second field's name and value, the third's name. */
    public static StringBuilder u(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
