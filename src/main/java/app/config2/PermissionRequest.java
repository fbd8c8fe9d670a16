package app.config2;

/**
 * Represents a request for permissions.
 */
public interface PermissionRequest {
}
