/*
 * Sends URLs that a web view hands off to the right place. Phone, mail and SMS schemes open in an
 * outside app, and the "sctvrouter" scheme goes to UrlParser routing. Any other URL can go to a
 * browsable app. Each handler posts its work to the UI thread and returns whether it took the URL.
 */
package com.welmenia.media.style.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmenia.media.extensions.runOnUIThread
import com.welmenia.media.style.utils.UrlParser

object ByWebTools {
    fun handleSafetyThirdApp(context: Context, backUrl: String): Boolean {
        if (
            backUrl.startsWith("tel") ||
            backUrl.startsWith("mailto") ||
            backUrl.startsWith("smsto") ||
            backUrl.startsWith("sms")
        ) {
            runOnUIThread {
                openOutsideApp(context, backUrl)
            }
        } else if (backUrl.startsWith("sctvrouter")) {
            runOnUIThread {
                UrlParser(backUrl).routerAction(context)
            }
        } else {
            // False tells the caller that this URL was not handled here.
            return false
        }
        return true
    }

    fun handleUnSafetyThirdApp(context: Context, backUrl: String): Boolean {
        // URLs containing "jsbridge:" are never opened, yet the method still returns true.
        if (backUrl.contains("jsbridge:").not()) {
            runOnUIThread {
                openBrowsableApp(context, backUrl)
            }
        }
        return true
    }

    private fun openBrowsableApp(context: Context, url: String) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
                // The browsable category plus a null component and selector make the URL resolve
                // only by action, data and category.
                it.addCategory(Intent.CATEGORY_BROWSABLE)
                it.component = null
                it.selector = null
                it.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(it)
            }
        } catch (e: Exception) {
            // A failed start, such as no matching activity, is only printed.
            e.printStackTrace()
        }
    }


    private fun openOutsideApp(context: Context, url: String) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).let {
                it.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
