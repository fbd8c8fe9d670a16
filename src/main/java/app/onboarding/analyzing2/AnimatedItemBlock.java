/*
 * Immutable pair of flags for one animated item: whether the item itself has animated and whether
 * its dot animation has finished. Equality and hashing go by value, and a copy helper keeps
 * whichever fields the caller does not replace.
 */
package app.onboarding.analyzing2;

public final class AnimatedItemBlock {
    public final boolean isDotAnimationFinished;
    public final boolean isItemAnimated;

    /**
     * The item flag comes first and the dot flag second, which is the opposite of the order the
     * fields are declared in.
     */
    public AnimatedItemBlock(boolean z, boolean z2) {
        this.isItemAnimated = z;
        this.isDotAnimationFinished = z2;
    }

    /**
     * Bit 1 of i keeps the current isItemAnimated and bit 2 keeps the current
     * isDotAnimationFinished. For example, i = 1 with z2 = true keeps the item flag and marks the
     * dots finished.
     */
    public static AnimatedItemBlock copy$default(AnimatedItemBlock animatedItemBlock, boolean z, boolean z2, int i) {
        if ((i & 1) != 0) {
            z = animatedItemBlock.isItemAnimated;
        }
        if ((i & 2) != 0) {
            z2 = animatedItemBlock.isDotAnimationFinished;
        }
        return new AnimatedItemBlock(z, z2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatedItemBlock)) {
            return false;
        }
        AnimatedItemBlock animatedItemBlock = (AnimatedItemBlock)obj;
        return this.isItemAnimated == animatedItemBlock.isItemAnimated && this.isDotAnimationFinished == animatedItemBlock.isDotAnimationFinished;
    }

    public final int hashCode() {
        // The item flag is multiplied by 31 before the dot flag is added, so swapping the two
        // flags usually changes the hash.
        int i = Boolean.hashCode(this.isItemAnimated) * 31;
        return Boolean.hashCode(this.isDotAnimationFinished) + i;
    }

    public final String toString() {
        return "AnimatedItemBlock(isItemAnimated=" + this.isItemAnimated + ", isDotAnimationFinished=" + this.isDotAnimationFinished + ")";
    }
}
