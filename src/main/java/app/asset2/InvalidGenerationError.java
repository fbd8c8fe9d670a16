/*
 * Value object recording an asset index together with a current generation count. Equality,
 * hashing and text all use these two fields only. The index is compared with ColorUtils.isEqual,
 * and it is printed through AssetIndex.describe.
 */
package app.asset2;

import app.asset3.AssetIndex;
import app.util3.ColorUtils;
import app.util3.Counter;
import strings.HashUtils;

public final class InvalidGenerationError {
    public final long index;
    public final int currentGeneration;

    public InvalidGenerationError(long index, int currentGeneration) {
        this.index = index;
        this.currentGeneration = currentGeneration;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidGenerationError)) {
            return false;
        }
        InvalidGenerationError other = (InvalidGenerationError) obj;
        // The index is compared through ColorUtils.isEqual rather than with ==. The generations
        // are checked only after the indexes match.
        if (!ColorUtils.isEqual(this.index, other.index)) {
            return false;
        }
        return this.currentGeneration == other.currentGeneration;
    }

    public int hashCode() {
        ColorUtils.ColorUtilsEntry colorUtilsEntry = ColorUtils.instance;
        // Hash is the index's hash times 31, plus the generation's hash. For example, index 1 and
        // generation 2 give 1*31 + 2 = 33.
        int i = Long.hashCode(this.index) * 31;
        Counter.Companion companion = Counter.instance;
        return Integer.hashCode(this.currentGeneration) + i;
    }

    public String toString() {
        // The generation is printed through Counter.asString, not as a raw int.
        return HashUtils.concat("InvalidGenerationError(index=", AssetIndex.describe(this.index), ", currentGeneration=", Counter.asString(this.currentGeneration), ")");
    }
}
