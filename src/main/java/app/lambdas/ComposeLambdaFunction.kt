// Kotlin's four-argument function type under the name the compiled-form screens give it: the body of a
// navigation destination (the AnimatedContentScope, the NavBackStackEntry, the Composer, the changed flags).
package app.lambdas

typealias ComposeLambdaFunction = Function4<Any?, Any?, Any?, Any?, Any?>
