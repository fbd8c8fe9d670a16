/*
 * Plain holder of a BackendV3 parent that defaults to a new instance.
 */
package app.backend.serializers

class StoryMusics(val parent: BackendV3 = BackendV3()) {
    companion object
}
