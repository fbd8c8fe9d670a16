package app.flow8;

public abstract class StateKeys {

    public static final b0.c_2 content;

    static {
        UpdateScreenReducer updateScreenReducer = UpdateScreenReducer.INSTANCE;
        // Built once when StateKeys is first loaded and shared by every reader.
        content = new b0.c_2(false, -350717335, updateScreenReducer);
    }
}
