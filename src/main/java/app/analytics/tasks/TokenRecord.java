package app.analytics.tasks;

/**
 * Immutable holder that pairs a token with an enabled flag and a millisecond time value.
 */
public final class TokenRecord {

    public final String token;
    public final boolean enabled;
    public final long timeMillis;

    public TokenRecord(String token, long timeMillis, boolean enabled) {
        this.token = token;
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }
}
