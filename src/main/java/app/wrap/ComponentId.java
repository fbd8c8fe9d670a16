/*
 * Wraps an int id so it is compared and hashed by value: two ComponentId objects holding the same
 * int are equal and share Integer.hashCode of that int.
 */
package app.wrap;

import app.format.StringFormatter;

/**
 * Id of a component.
 */
public final class ComponentId {
    public final int value;
    public ComponentId(int value){
        this.value = value;
    }


    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return StringFormatter.finish(new StringBuilder("ComponentId(value="), value, ")");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentId && ((ComponentId) o).value == value;
    }
}
