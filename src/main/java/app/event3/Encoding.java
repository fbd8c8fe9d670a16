/*
 * Named value with a required non-null name. Equality, hash and text form all come from that name
 * alone.
 */
package app.event3;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode call methods on name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o instanceof Encoding) {
            Encoding that = (Encoding) o;
            if (this.name.equals(that.name)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Starting from 1 and multiplying gives 1000003, and the name hash is then XORed in. A
        // name hashing to 0 therefore yields 1000003.
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }

}
