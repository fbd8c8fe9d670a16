// The lazy layouts' types under the short names that the compiled-form code gives them.
package C

typealias j = androidx.compose.foundation.lazy.LazyListScope
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias H_2 = androidx.compose.foundation.lazy.LazyListState
