/*
 * Three shared Scaling constants, built with the arguments 5, 7 and 6.
 */
package app.mesh;

public final class Presets {

    public static final Scaling TYPE_5 = new Scaling(5);

    public static final Scaling TYPE_7 = new Scaling(7);

    public static final Scaling TYPE_6 = new Scaling(6);
}
