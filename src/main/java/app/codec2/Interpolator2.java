/*
 * Declares one method that combines two values and a float into a result.
 */
package app.codec2;

public interface Interpolator2 {
    Object interpolate(Object obj, Object obj2, float f);
}
