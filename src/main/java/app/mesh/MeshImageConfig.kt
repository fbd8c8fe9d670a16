/*
 * Bundles a scaler, flip bit flags, a destination size rule that defaults to full resolution, and
 * padding that defaults to Scaling.DEFAULT.
 */
package app.mesh

data class MeshImageConfig(
    val scale: Scaler,
    val flip: Int,
    val destination: Transformer = MaxSize(),
    val padding: Converter = Scaling.DEFAULT,
) {
    // Bit 1 of flip means vertical, bit 2 horizontal
    override fun toString(): String {
        // Flip 3 sets both bits, so both print true; flip 2 prints only horizontal.
        val flipText = "Flip(vertical=${(flip and 1) > 0}, horizontal=${(flip and 2) > 0})"
        return "MeshImageConfig(scale=$scale, flip=$flipText, destination=$destination, padding=$padding)"
    }
}
