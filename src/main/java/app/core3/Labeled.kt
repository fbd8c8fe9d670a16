/*
 * Requires implementers to expose a single read-only String label.
 */
package app.core3

interface Labeled {
    val label: String
}
