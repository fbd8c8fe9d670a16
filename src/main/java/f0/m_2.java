package f0;

import androidx.compose.ui.Modifier;

/** The empty Modifier (Modifier.Companion) under the short name that the compiled-form code reads. */
public final class m_2 {
    public static final Modifier.Companion e = Modifier.Companion;

    private m_2() {}
}
