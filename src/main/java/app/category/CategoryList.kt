/*
 * Holds a fixed, ordered list of thirteen template category labels and a default index selecting
 * its first entry.
 */
package app.category

object CategoryList {

    const val DEFAULT_INDEX = 0

    val TEMPLATE_CATEGORIES: List<String> = listOf(
        "Lifestyle",
        "BeautyAndFashion",
        "Fitness & Sport",
        "Health",
        "Business",
        "E-commerce",
        "Photography",
        "Art & Design",
        "Food",
        "Education",
        "Music",
        "Travel",
        "Other"
    )
}
