package app.config2;

public abstract class PermissionDefaults {
    /**
     * Holds a one-second limit as a Kotlin duration value.
     */
    public static final long timeout = kotlin.time.DurationKt.toDuration(1, kotlin.time.DurationUnit.SECONDS);
    public static final ExportInstagramError defaultRequest = new ExportInstagramError(0);
}
