/*
 * Marker annotation with no members and default class-file retention, invisible to runtime
 * reflection.
 */
package app.util3;

public @interface Experimental {
}
