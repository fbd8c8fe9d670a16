/*
 * Empty marker type for loading commands; StopLoading is one implementation.
 */
package app.email;

public interface LoadingCommand {
}
