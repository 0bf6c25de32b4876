package com.bridatro.maps.gpslocation.apps.ui.toolbar

/**
 * Cấu hình hiển thị cho icon trong toolbar.
 *
 * @param iconSizeDp   Kích thước icon theo dp. Null = dùng default.
 * @param paddingStartDp Padding trái theo dp. Null = dùng default.
 * @param paddingEndDp   Padding phải theo dp. Null = dùng default.
 * @param marginStartDp  Margin trái theo dp. Null = dùng default.
 * @param marginEndDp    Margin phải theo dp. Null = dùng default.
 */
data class ToolbarIconOptions(
    val iconSizeDp: Int? = null,
    val paddingStartDp: Int? = null,
    val paddingEndDp: Int? = null,
    val marginStartDp: Int? = null,
    val marginEndDp: Int? = null
)
