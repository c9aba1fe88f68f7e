/*
 * Handles page events for a WebView hosted in a FragmentActivity, building on BaseWebViewClient.
 * Once a page finishes, it hides the optional progress bar set through setWebProgress and then
 * loads the script from removeAutoplayAttr into that page. Link clicks are routed three ways:
 * network PDFs go to document preview, other network links stay in the WebView, and any other
 * scheme goes to ByWebTools. Certificate errors always cancel the load and show a dialog.
 */
package com.welmenia.media.style.webview.client

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.welmenia.media.extensions.message
import com.welmenia.media.extensions.positiveButton
import com.welmenia.media.extensions.showAlertDialog
import com.welmenia.media.jsbridge.webkit.BaseWebViewClient
import com.welmenia.media.provider.webview.startDocPreview
import com.welmenia.media.style.extensions.isPdfIgnoreCase
import com.welmenia.media.style.extensions.removeAutoplayAttr
import com.welmenia.media.style.webview.ByWebTools
import com.welmenia.media.widget.WebProgress

class DefaultWebViewClient(val activity: FragmentActivity) : BaseWebViewClient() {

    /**
     * Stays null until setWebProgress is called; while it is null, onPageFinished hides nothing.
     */
    private var mWebProgress: WebProgress? = null

    fun setWebProgress(webProgress: WebProgress?) {
        mWebProgress = webProgress
    }

    /**
     * 页面加载完成后隐藏进度条，并去掉网页中音视频的autoplay属性
     */
    override fun onPageFinished(view: WebView, url: String) {
        // Hiding is skipped while the activity is finishing.
        if (!activity.isFinishing) {
            mWebProgress?.hide()
        }
        super.onPageFinished(view, url)
        // Runs after the superclass call, so the autoplay-stripping script targets the page that
        // just finished loading.
        view.loadUrl(removeAutoplayAttr())
    }

    /**
     * 网络链接中的PDF交给文档预览打开，其他网络链接由当前WebView加载，
     * 非网络链接交给第三方应用处理
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Returning false lets the WebView load the URL itself, and returning true marks the URL
        // as consumed here.
        if (url.startsWith("http") or url.startsWith("https") or url.startsWith("ftp")) {
            if (url.isPdfIgnoreCase()) {
                // The preview start is posted to the view's message queue, while true is returned
                // at once so the WebView never loads the PDF.
                view.post {
                    startDocPreview {
                        withString("url", url)
                    }
                }
                return true
            }
            return false
        }
        // A non-network URL is offered to handleSafetyThirdApp first; handleUnSafetyThirdApp
        // decides the result only when that call returns false.
        if (ByWebTools.handleSafetyThirdApp(activity, url)) {
            return true
        }
        return ByWebTools.handleUnSafetyThirdApp(activity, url)
    }

    /**
     * 根据缩放比例调整页面内容缩放比例
     */
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        // Only an increase of more than 7 resets the scale. For example, going from 1.0 to 9.0
        // gives a difference of 8, so the initial scale becomes (1.0 / 9.0) * 100 = 11.
        if (newScale - oldScale > 7) {
            view?.setInitialScale(((oldScale / newScale) * 100).toInt())
        }
    }

    /**
     * 证书出错时取消加载，并提示用户当前网站安全证书不可信
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The load is cancelled for every SSL error, and the dialog's single confirm button has an
        // empty action.
        handler?.cancel()
        activity.showAlertDialog {
            message(message = "当前网站安全证书已过期或不可信")
            positiveButton(text = "确定") {}
        }
    }

}
