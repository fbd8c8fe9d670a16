/*
 * Adds start, update, reset and end callbacks to the string-id event target.
 */
package app.datetime;

public interface Listener extends EventTarget {
    void onStart(FieldEvent e);
    void onEnd(InsetState e);
    void onUpdate(FieldEvent e);
    void onReset(FieldEvent e);
}
