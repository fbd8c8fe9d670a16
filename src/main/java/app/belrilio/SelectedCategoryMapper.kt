/*
 * Extracts the selected category from a state; null means none is selected.
 */
package app.belrilio

import music.CategoryName

public object SelectedCategoryMapper : (BelriLioUiState) -> CategoryName? {
	public override fun invoke(belriLioUiState: BelriLioUiState): CategoryName? {
		return belriLioUiState.selectedCategory
	}
}
