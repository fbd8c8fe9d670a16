/*
 * Holds a status code, its description and an optional error body.
 */
package result2

data class StatusError(val code: Int, val description: String, val errorBody: String?)
