/*
 * Three event priority levels; their ordinals follow declaration order, not rank.
 */
package app.event3;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;
}
