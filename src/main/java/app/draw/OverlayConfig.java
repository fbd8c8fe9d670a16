/*
 * Value type for an overlay described by a bit mask and an update callback; equality, hashing and
 * text form derive from these two fields, with the corner and side drag settings fixed at true.
 */
package app.draw;

import strings.HashUtils;

import reels.ControlsCallback;

public final class OverlayConfig implements OverlayModel {

    public final int mask;
    public final ControlsCallback onUpdate;

    public OverlayConfig(int mask, ControlsCallback onUpdate) {
        super();
        this.mask = mask;
        this.onUpdate = onUpdate;
    }

    @Override
    public boolean equals(Object other) {
        // onUpdate must be non-null, since both equals and hashCode call methods on it.
        if (this == other) {
            return true;
        } else if (!(other instanceof OverlayConfig)) {
            return false;
        } else {
            OverlayConfig overlay = (OverlayConfig) other;
            if (this.mask != overlay.mask) {
                return false;
            } else {
                if (!this.onUpdate.equals(overlay.onUpdate)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int maskHash = Integer.hashCode(this.mask);
        // Mixes the mask hash with two constant true flags, so configs with equal mask and equal
        // onUpdate hash alike, as equals requires.
        int combined = HashUtils.combine(HashUtils.combine(maskHash * 31, 31, true), 31, true);
        return this.onUpdate.hashCode() + combined;
    }

    @Override
    public String toString() {
        return "Overlay(mask="
                + this.mask
                + ", cornerDragEnabled=true, sideDragEnabled=true, onUpdate="
                + this.onUpdate
                + ")";
    }
}
