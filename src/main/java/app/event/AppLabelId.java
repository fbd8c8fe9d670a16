/*
 * Wraps an int id so it is compared and hashed by value: two AppLabelId objects holding the same
 * int are equal and share Integer.hashCode of that int.
 */
package app.event;

import app.format.StringFormatter;

/**
 * Id of an app label.
 */
public final class AppLabelId {

    public final int value;
    public AppLabelId(int value){
        this.value = value;
    }


    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return StringFormatter.finish(new StringBuilder("AppLabelId(value="), value, ")");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppLabelId && ((AppLabelId) o).value == value;
    }
}
