package app.ui4;

/**
 * Declares one accessor returning a color packed into a long.
 */
public interface ColorProvider {
  long getColor();
}
