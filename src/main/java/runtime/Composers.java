package runtime;

/** Composer.Empty, the slot value of a remember that holds nothing yet. */
public final class Composers {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();

    private Composers() {}
}
