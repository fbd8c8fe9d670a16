package app.signin.style;

import app.editor.action.LazyMessageSupplier;

import runtime.CompositionLocal;

public abstract class SignInStyleDefaults {
    /**
     * Only the holder is defined here; no default builder sits beside it.
     */
    public static final CompositionLocal styleHolder = new CompositionLocal(
            new LazyMessageSupplier(19)
    );
}
