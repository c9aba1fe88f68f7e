/*
 * Opens a URL as a VIEW intent restricted to this app's package. NEW_TASK lets any context start
 * it, and SINGLE_TOP reuses a matching top activity.
 */
package com.welmenia.media.style.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A `sctvrouter` link is this app's own route: it opens inside this app.
 */
class UrlParser(private val url: String) {
    fun routerAction(context: Context) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
                it.setPackage(context.packageName)
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(it)
            }
        } catch (e: Exception) {
            // Any failure, such as no matching activity, is only printed, so callers never see it.
            e.printStackTrace()
        }
    }
}
