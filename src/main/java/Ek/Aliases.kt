// Kotlin's reflection types under the short name that the asset stores' code gives them: x_2 is a
// KType (the type an asset store and its pool key assets by).
package Ek

typealias x_2 = kotlin.reflect.KType
