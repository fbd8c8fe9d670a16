package app.cache.eviction

// FixedRangeVideoFrameProcessor.prepare's buffer allocation: no file defines allocateBuffers (README). This
// file stays on the left-out list.
private suspend fun prepareRoles() {
        // Prepare resources on the I/O dispatcher
        withContext(Dispatchers2.IO) {
            allocateBuffers()
        }
}
