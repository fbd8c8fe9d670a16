// Foundation's MutableInteractionSource under the short name that the compiled-form code casts to.
package A

typealias l_2 = androidx.compose.foundation.interaction.MutableInteractionSource
