/*
 * Holds an update's version name and the URL of its APK.
 */
package app.ui.screens2

data class UpdateInfo(val versionName: String, val apkUrl: String)
