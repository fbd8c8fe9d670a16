/*
 * Picker event that also reports its PickerContext and a readiness flag.
 */
package app.gallery;

public interface ReadyState extends PickerEvent {
    PickerContext getContext();

    boolean isReady();
}
