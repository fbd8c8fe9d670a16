/*
 * Empty marker interface; ResumeContinuation keeps one in its handle field.
 */
package app.asset;

public interface SessionHandle {}
