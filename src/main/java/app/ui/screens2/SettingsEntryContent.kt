/*
 * Renders one of two settings rows from a single Composable entry point. Each public constructor
 * fixes kind and stores its own argument in target: the first stores a callback, the second a
 * MutableState<Boolean>. invoke casts target back according to kind. Kind 0 builds a row whose
 * click runs a WidgetPinAction. Kind 1 asks AppWidgetManager how many TabulaWidgetProvider widgets
 * exist, shows that count and puts a hint line below.
 */
package app.ui.screens2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.ClickAction
import com.drameza.v3.widget.TabulaWidgetProvider

// kind 0: lab entry in the settings screen, kind 1: widget entry in the lab screen
internal class SettingsEntryContent private constructor(
    private val kind: Int,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val context: Context,
    private val target: Any
) {

    /**
     * Callback overload. It differs from the widget overload by argument order and by the type of
     * its last parameter.
     */
    constructor(
        primaryColor: Color,
        secondaryColor: Color,
        context: Context,
        action: () -> Unit
    ) : this(0, primaryColor, secondaryColor, context, action)

    constructor(
        context: Context,
        primaryColor: Color,
        secondaryColor: Color,
        widgetState: MutableState<Boolean>
    ) : this(1, primaryColor, secondaryColor, context, widgetState)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // This cast holds because only the first constructor sets kind 0, and it always
                // passes the callback.
                val action = target as () -> Unit
                SettingItem(
                    Icons.Outlined.Science,
                    Color(0xFFBF5AF2),
                    "实验室",
                    "",
                    material = primaryColor,
                    subColor = secondaryColor,
                    action = remember(context, action) { WidgetPinAction(context, action, 19) }
                )
            }
            else -> {
                // The widget ids are read on every composition and are not observed state. The
                // count on screen changes only when something else recomposes this entry.
                val appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, TabulaWidgetProvider::class.java))
                val hasWidgets = appWidgetIds.isNotEmpty()
                val widgetState = target as MutableState<Boolean>
                // The click action is remembered per context and hasWidgets, so it is rebuilt when
                // widgets first appear or all are removed. widgetState is not a key.
                SettingItem(
                    Icons.Outlined.Widgets,
                    Color(0xFF30D158),
                    "添加桌面小组件",
                    if (hasWidgets) "已添加 (${appWidgetIds.size})" else "去添加",
                    material = primaryColor,
                    subColor = if (hasWidgets) Color(0xFF30D158) else secondaryColor,
                    action = remember(context, hasWidgets) { ClickAction(context, hasWidgets, widgetState) }
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                ) {
                    Text(
                        "在桌面添加小组件，快速查看待整理照片数量",
                        color = secondaryColor.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
