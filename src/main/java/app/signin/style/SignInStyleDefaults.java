package app.signin.style;

import app.editor.action.LazyMessageSupplier;


public abstract class SignInStyleDefaults {
    /**
     * Only the holder is defined here; no default builder sits beside it.
     */
    public static final androidx.compose.runtime.CompositionLocal styleHolder = new CompositionLocal(
            new LazyMessageSupplier(19)
    );
}
