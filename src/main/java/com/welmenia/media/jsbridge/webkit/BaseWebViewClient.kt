/*
 * An open WebViewClient with no overrides, so subclasses start from the platform defaults.
 */
package com.welmenia.media.jsbridge.webkit

import android.webkit.WebViewClient

open class BaseWebViewClient : WebViewClient()
