// kotlinx-datetime's Instant under the short name that the compiled-form code gives it.
package am

typealias o_2 = kotlinx.datetime.Instant
