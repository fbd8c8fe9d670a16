/*
 * Adds load, save and skip callbacks for field events to the string-id event target.
 */
package app.datetime;

public interface Persister extends EventTarget {
    void onLoad(FieldEvent e);
    void onSave(FieldEvent e);
    void onSkip(FieldEvent e);
}
