/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.flow8;

public interface Placeholder {
}
