package app.permission;

public final class Granted implements PermissionState {
    /**
     * Single shared instance; the class holds no state, so one is enough.
     */
    public static final Granted INSTANCE = new Granted();
}
