/*
 * The stored theme choice; unknown names read as SYSTEM.
 */
package app.settings

enum class ThemeMode { SYSTEM, LIGHT, DARK }
