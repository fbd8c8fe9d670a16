/*
 * Holds five ExportStateReducer instances, built once at class load with the arguments 1 to 5 and
 * shared through static fields.
 */
package app.reel;


public abstract class RetryPolicies {
    public static final ExportStateReducer policy1;
    public static final ExportStateReducer policy2;
    public static final ExportStateReducer policy3;
    public static final ExportStateReducer policy4;
    public static final ExportStateReducer policy5;

    static {
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        // The 20-second duration is computed but not kept
        kotlin.time.DurationKt.toDuration(20, kotlin.time.DurationUnit.SECONDS);
        // Each field gets its own reducer, created once in field order.
        policy1 = new ExportStateReducer(1);
        policy2 = new ExportStateReducer(2);
        policy3 = new ExportStateReducer(3);
        policy4 = new ExportStateReducer(4);
        policy5 = new ExportStateReducer(5);
    }
}
