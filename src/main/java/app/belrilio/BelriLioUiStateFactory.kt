/*
 * Returns a copy of the state with the same categories and the given, possibly null, selected
 * category.
 */
package app.belrilio

import music.CategoryName

public object BelriLioUiStateFactory : (BelriLioUiState, CategoryName?) -> BelriLioUiState {
	public override fun invoke(
		belriLioUiState: BelriLioUiState,
		category: CategoryName?
	): BelriLioUiState {
		return BelriLioUiState(
			categories = belriLioUiState.categories,
			selectedCategory = category
		)
	}
}
