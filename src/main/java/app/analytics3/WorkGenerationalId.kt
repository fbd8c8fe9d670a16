/*
 * Identifies a work spec by its id together with a generation number.
 */
package app.analytics3

data class WorkGenerationalId(val workSpecId: String, val generation: Int)
