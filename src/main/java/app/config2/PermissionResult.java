package app.config2;

/**
 * Marker type that declares no members.
 */
public interface PermissionResult {
}
