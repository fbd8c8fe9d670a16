/*
 * Immutable wrapper for an int id that is compared, hashed and printed by that value alone.
 */
package app.functions2;

public final class StageLabelId {
    public final int value;

    public StageLabelId(int _id) {
        this.value = _id;
    }

    public boolean equals(Object other) {
        if (!(other instanceof StageLabelId)) return false;
        StageLabelId otherType = (StageLabelId) other;
        return this.value == otherType.value;
    }

    /**
     * Returns the int itself, so equal ids always hash alike.
     */
    public int hashCode() {
        int result =value;
        return result;
    }

    public String toString() {
        return "StageLabelId(value=" + value + ")";
    }
}
