// The lazy layouts' types under the short names that the compiled-form code gives them.
package C

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
