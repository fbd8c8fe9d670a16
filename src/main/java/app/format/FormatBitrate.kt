package app.format

import units.DataRate

/** A bitrate for the log: 4000000 reads "4000 kbps". */
fun formatBitrate(rate: DataRate): String = "${rate.value / 1000} kbps"
