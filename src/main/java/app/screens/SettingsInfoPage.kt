/*
 * Shows one of the info pages by handing the navigation state and the page number to
 * UiActionLambda.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.ui.UiActionLambda

/**
 * The info pages reached from the settings: 0 support, 1 statistics, 2 tutorial, 3 privacy policy,
 * 4 about (UiActionLambda kinds 0..4); each page's back action returns to SETTINGS.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsInfoPage(currentScreen: MutableState<AppScreen>, page: Int) {
    // The unchecked cast only widens the type parameter. Anything UiActionLambda writes back must
    // still be an AppScreen, because other code reads this state as one.
    UiActionLambda(currentScreen as MutableState<Any?>, page).invoke(currentComposer, 0)
}
