/*
 * Adds attach, insert, remove, change and clear callbacks to the string-id event target.
 */
package app.datetime;

public interface Modifier2 extends EventTarget {
    void onAttach(AttachTarget e);
    void onInsert(FieldEvent e);
    void onRemove(FieldEvent e);
    void onClear();
    void onChange(FieldEvent e);
}
