/*
 * One sort order, rendered as a MediaStore ORDER BY clause, newest-modified first.
 */
package app.album

import android.provider.MediaStore

enum class SortOrder {
    DATE_MODIFIED_DESC;

    fun toSortClause(): String = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

    fun toSql(): String = toSortClause()
}
