package options

import music.Category
import music.Track

/** The music by category as the track repository gives it (SuccessState). */
typealias ValueMap = Map<Category, List<Track>>
