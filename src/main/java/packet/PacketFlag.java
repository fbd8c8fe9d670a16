/*
 * Immutable int wrapper implementing ValueProvider, whose getValue returns the stored int. equals
 * and hashCode use only that int, so PacketFlag(3) equals another PacketFlag(3), and equals
 * returns false for null or any other type.
 */
package packet;

import app.format.StringFormatter;
import app.values.ValueProvider;

public final class PacketFlag implements ValueProvider {
    public final int value;

    public PacketFlag(int value) {
        this.value = value;
    }

    @Override 
    public boolean equals(Object o) {
        return o instanceof PacketFlag && this.value == ((PacketFlag) o).value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override 
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override 
    public String toString() {
        return StringFormatter.appendValue(new StringBuilder("PacketFlag(value="), this.value, ")");
    }
}
