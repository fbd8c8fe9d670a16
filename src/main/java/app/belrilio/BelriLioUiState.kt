package app.belrilio

import music.CategoryName
import options.ItemList

/**
 * UI 中で扱う状態は、カテゴリ一覧と選択中カテゴリのみを保持する。
 */
public data class BelriLioUiState(
	public val categories: ItemList<CategoryName>,
	public val selectedCategory: CategoryName?
)
