/*
 * Holds three shared StateReducers constants and converts a ReadyState into the matching
 * ResultSource.
 */
package app.gallery;

import app.config2.StateReducers;

public abstract class StateMapper {
    public static final StateReducers TYPE_LARGE;
    public static final StateReducers TYPE_MEDIUM;
    public static final StateReducers TYPE_SMALL;

    static {
        TYPE_SMALL = new StateReducers(2);
        TYPE_MEDIUM = new StateReducers(3);
        TYPE_LARGE = new StateReducers(4);
    }

    public static final ResultSource toPicker(final ReadyState readyState) {
        if (readyState instanceof SinglePicker) {
            // A SinglePicker copies closeOnSelect, showVideo and showUnsplash into a
            // SingleItemPicker with a null first argument; a MultiPicker passes only its slots.
            return new SingleItemPicker(null, ((SinglePicker) readyState).closeOnSelect, ((SinglePicker) readyState).showVideo, ((SinglePicker) readyState).showUnsplash);
        }
        if (readyState instanceof MultiPicker) {
            return new MultipleItemPicker(((MultiPicker) readyState).getSlots());
        }
        // Any other ReadyState throws.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
