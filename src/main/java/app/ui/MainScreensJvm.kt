@file:JvmMultifileClass
@file:JvmName("MainScreensKt")

package app.ui

import androidx.compose.runtime.State

// Java screen bodies read TabulaApp's Boolean states through these (the getters of its delegated properties).
fun readBooleanState(state: State<*>): Boolean = state.value as Boolean

fun readBooleanStateAlt(state: State<*>): Boolean = state.value as Boolean

fun readBooleanStateAlt2(state: State<*>): Boolean = state.value as Boolean

fun readBooleanState2(state: State<*>): Boolean = state.value as Boolean
