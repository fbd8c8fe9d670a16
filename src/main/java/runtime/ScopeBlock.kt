// ScopeUpdateScope.updateScope under the property name that the compiled-form Kotlin assigns (scope.block = ...).
package runtime

import androidx.compose.runtime.ScopeUpdateScope

var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("a recompose scope's block is only set")
    set(value) = updateScope(value)
