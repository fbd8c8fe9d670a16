package app.gallery;

public abstract class SharedTransitions {
    public static final b0.c_2 ENTER_SPEC;
    public static final b0.c_2 EXIT_SPEC;

    static {
        // Enter uses PLACEHOLDER and exit uses PREVIEW.
        ENTER_SPEC = new b0.c_2(false, -858187091, PreviewRenderer.PLACEHOLDER);
        EXIT_SPEC = new b0.c_2(false, -220816440, PreviewRenderer.PREVIEW);
    }
}
