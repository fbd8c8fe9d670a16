package app.flow6;

public abstract class Presets {
    public static final b0.c_2 lightStyle;
    public static final b0.c_2 darkStyle;
    public static final b0.c_2 compactStyle;
    public static final b0.c_2 wideStyle;

    static {
        InsetState insetState = InsetState.LIGHT;
        lightStyle = new b0.c_2(false, -1269897620, insetState);
        ActionDispatcher actionDispatcher = ActionDispatcher.INSTANCE;
        darkStyle = new b0.c_2(false, -361301281, actionDispatcher);
        InsetState insetState2 = InsetState.COMPACT;
        compactStyle = new b0.c_2(false, 1767235420, insetState2);
        InsetState insetState3 = InsetState.WIDE;
        wideStyle = new b0.c_2(false, 1309161935, insetState3);
    }
}
