package T;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the slot value of a remember that holds nothing yet. */
public final class m_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private m_2() {}
}
