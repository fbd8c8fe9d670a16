package kotlin.text;

/** The served String.trimMargin under the short name that the compiled-form Java calls. */
public final class m_2 {
    private m_2() {}

    /** text.trimMargin(): each line's blanks up to and with the "|" dropped, and a blank first and last line. */
    public static String c(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
