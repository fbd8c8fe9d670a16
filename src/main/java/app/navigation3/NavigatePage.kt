/*
 * Navigation action that carries the Page to move to.
 */
package app.navigation3

import app.navigation.Page

data class NavigatePage(
    val page: Page,
) : NavigationAction
