package app.text2;

/**
 * Every instance is interchangeable with every other, since none holds any state of its own.
 */
public final class TextEdit implements TextMenuEntry {

    // The only event is the TextEditItem singleton, so all instances are equal.
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TextEdit)) {
            return false;
        }
        TextEditItem textEditEvent = TextEditItem.INSTANCE;
        return textEditEvent.equals(textEditEvent);
    }

    @Override
    public final int hashCode() {
        // Constant hash, equal to TextEditItem's, because every TextEdit compares equal to every
        // other.
        return 1317040163;
    }

    @Override
    public final String toString() {
        return "TextEdit(textEditEvent=" + TextEditItem.INSTANCE + ")";
    }
}
