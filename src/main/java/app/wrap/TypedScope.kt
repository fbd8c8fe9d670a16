package app.wrap

import app.scope.ScopeKey

/**
 * Every subclass is parented under ComponentKeys.root; no other parent can be passed.
 */
abstract class TypedScope(clazz: Class<*>) : ScopeKey(ComponentKeys.root, clazz)
