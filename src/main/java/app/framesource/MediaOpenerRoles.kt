package app.framesource

// MediaOpener.open's reads of the chosen stream's timing, not built: no file defines AndroidMediaFormat.timing (a
// duration and an offset), and open uses neither value.
private fun timingReads(format: media.format.AndroidMediaFormat) {
                val duration = format.timing?.duration
                format.timing?.offset
}
