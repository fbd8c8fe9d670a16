package app.coroutines3

import java.util.HashMap

/**
 * Rank lookup tables for story templates ([storyTemplates]) and reel
 * templates ([reelTemplates]).
 */
class TemplateIndex(
    val storyTemplates: HashMap<Any?, Int>,
    val reelTemplates: HashMap<Any?, Int>
)
