/*
 * Edit state that wraps one CropMaskShape; equality and hashing are derived from that shape.
 */
package app.edit.state;

import app.profile.CropMaskShape;

public final class Shape implements EditState {
    public final CropMaskShape crop;

    public Shape(CropMaskShape cropMaskShape) {
        this.crop = cropMaskShape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Shapes are compared by reference, so two Shape objects are equal only when they hold
            // the same CropMaskShape instance.
            return (obj instanceof Shape) && this.crop == ((Shape) obj).crop;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.crop.hashCode();
    }

    @Override
    public final String toString() {
        return "Shape(crop=" + this.crop + ")";
    }
}
