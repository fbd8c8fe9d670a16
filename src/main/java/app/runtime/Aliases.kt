// The Compose runtime's Composer under the names that the compiled-form code gives it.
package app.runtime

typealias RuntimeComposer = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias UiComposerImpl = androidx.compose.runtime.Composer
