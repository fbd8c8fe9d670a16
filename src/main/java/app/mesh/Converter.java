/*
 * Maps one Rectangle to another through the single method apply.
 */
package app.mesh;

public interface Converter {
    Rectangle apply(Rectangle rectangle);
}
