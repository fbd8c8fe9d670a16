package B;

/**
 * A string-building step that the app's shrinker outlined into this class: appends a float and a
 * suffix, then builds the string (the data classes' toString).
 */
public final class Y_2 {
    private Y_2() {}

    public static String q(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
