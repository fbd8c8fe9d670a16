package app.framesource

// MediaOpener.open's reads of the chosen stream's timing, kept verbatim: AndroidMediaFormat.timing
// (a duration and an offset) is held nowhere, and open uses neither value.
private fun timingReads(format: media.format.AndroidMediaFormat) {
                val duration = format.timing?.duration
                format.timing?.offset
}
