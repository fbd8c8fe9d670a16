package app.config2;

public abstract class PermissionDefaults {
    /**
     * Holds a one-second limit as a Kotlin duration value.
     */
    public static final long timeout = kotlin.time.b_2.g(1, Rl.c_2.SECONDS);
    public static final ExportInstagramError defaultRequest = new ExportInstagramError(0);
}
