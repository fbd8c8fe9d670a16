package cutout;

public abstract class Durations {
    /**
     * Holds a two-minute limit as a Kotlin duration value.
     */
    public static final long timeout = kotlin.time.b_2.g(2, Rl.c_2.MINUTES);
}
