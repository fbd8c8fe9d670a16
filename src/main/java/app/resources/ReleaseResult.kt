package app.resources

import app.network2.FrameSource

/** How a resource's scope ended, as its release step is given it: the project's outcome (app.network2). */
typealias ReleaseResult = FrameSource

/** The outcome of a scope that completed (FrameSource.Empty): what was made is kept. */
val Committed: ReleaseResult get() = FrameSource.Empty
