/*
 * Holds a sticker category together with an isNew flag and gives the pair value semantics. Two
 * instances are equal when they have the same category and the same flag, and hashCode and
 * toString are built from those two fields.
 */
package sticker

class StickerInfo(
    val stickerCategory: StickerCategory,
    val isNew: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerInfo) return false
        val info = other
        val otherCategory = info.stickerCategory
        // Categories are compared by reference, which matches equality because StickerCategory is
        // an enum (its entries are read elsewhere).
        if (this.stickerCategory !== otherCategory) return false
        return this.isNew == info.isNew
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination: category hash times 31, plus the flag's hash.
        // Equal instances therefore always share a hash.
        val result = this.stickerCategory.hashCode() * 31
        return this.isNew.hashCode() + result
    }

    override fun toString(): String {
        val builder = StringBuilder("StickerInfo(stickerCategory=")
        builder.append(this.stickerCategory)
        builder.append(", isNew=")
        builder.append(this.isNew)
        builder.append(")")
        return builder.toString()
    }
}
