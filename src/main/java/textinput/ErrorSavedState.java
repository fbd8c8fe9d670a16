/*
 * Parcelable saved state that adds an error text and an end-icon checked flag to its base state.
 */
package textinput;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.StateCreator;

import savedstate.SavedStateBase;

public final class ErrorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new StateCreator(7);
    public CharSequence errorText;
    public boolean endIconChecked;

    /**
     * Reads in the same order writeToParcel writes: base state, error text, then the flag as an
     * int where only 1 means true.
     */
    public ErrorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.endIconChecked = parcel.readInt() == 1;
    }

    @Override
    public String toString() {
        return "TextInputLayout.SavedState" + "{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.errorText + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(this.errorText, dest, flags);
        dest.writeInt(this.endIconChecked ? 1 : 0);
    }

    /**
     * Wraps a live superState; errorText starts null and endIconChecked false until the caller
     * sets them.
     */
    public ErrorSavedState(Parcelable superState) {
        super(superState);
    }
}
