// Arrow's resource scope under the short name that the compiled-form code gives it.
package s4

typealias e_2 = arrow.fx.coroutines.ResourceScope
