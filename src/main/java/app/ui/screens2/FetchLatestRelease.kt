package app.ui.screens2

import app.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches the latest release description from the address in the "update_release_url" setting:
 * JSON with "versionName" and "apkUrl". A failed request is tried up to [attempts] times in all.
 */
fun fetchLatestRelease(attempts: Int): suspend CoroutineScope.() -> BaseError = {
    val address = SettingsStore.current()?.prefs?.getString("update_release_url", null)
    if (address.isNullOrBlank()) {
        ErrorResult("未设置更新服务器地址")
    } else {
        var result: BaseError = ErrorResult("网络连接失败，请稍后重试")
        // Only a network failure is tried again; an answer, good or bad, ends the loop.
        for (attempt in 1..attempts) {
            try {
                result = releaseClient.newCall(Request.Builder().url(address).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        ErrorResult("检查更新失败（HTTP ${response.code}）")
                    } else {
                        val json = JSONObject(response.body!!.string())
                        SuccessResult(UpdateInfo(json.getString("versionName"), json.getString("apkUrl")))
                    }
                }
                break
            } catch (e: IOException) {
                result = ErrorResult("网络连接失败，请稍后重试")
            } catch (e: JSONException) {
                result = ErrorResult("更新信息格式错误")
                break
            }
        }
        result
    }
}

private val releaseClient: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(15, TimeUnit.SECONDS)
    .build()
