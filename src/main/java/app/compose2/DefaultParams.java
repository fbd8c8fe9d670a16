package app.compose2;

public abstract class DefaultParams {
    public static final b0.c_2 DEFAULT;

    static {
        CommercialNoteItem instance2 = CommercialNoteItem.instance;
        // Built once at class load around the shared CommercialNoteItem instance.
        DEFAULT = new b0.c_2(false, -475117062, instance2);
    }
}
