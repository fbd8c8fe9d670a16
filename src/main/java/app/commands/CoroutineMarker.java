/*
 * Empty marker interface with no members; it serves only to tag types.
 */
package app.commands;

public interface CoroutineMarker {
}
