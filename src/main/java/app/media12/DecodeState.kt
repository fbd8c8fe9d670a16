package app.media12

/**
 * Where a rendered video stream stands (SurfaceSource sets it as it renders); the order matters:
 * TimeoutGate's waits are long until Running is reached.
 */
enum class DecodeState {
    Init,
    Started,
    Running,
    Finished,
}
