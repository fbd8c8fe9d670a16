/*
 * Extends Labeled with a string key that every implementer supplies.
 */
package app.core3

interface Keyed : Labeled {
    val key: String
}
