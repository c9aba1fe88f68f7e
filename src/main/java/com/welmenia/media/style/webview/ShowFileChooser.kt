/*
 * Connects a web page's file input to the system document picker. onShowFileChooser keeps the
 * page's callback and params, then invokes FileChooserLaunchAction with this chooser. The picker's
 * result goes back to that callback, which is then cleared so the page is answered only once.
 */
package com.welmenia.media.style.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/** A page's file input picker; made before [activity] starts, as its launcher registers there. */
class ShowFileChooser(activity: FragmentActivity) : WebChromeClient() {
    var fileChooserParams: FileChooserParams? = null
        private set
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    internal val mPickerResultLauncher =
        activity.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            // The page expects null when nothing was picked.
            filePathCallback?.onReceiveValue(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
            filePathCallback = null
        }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A new request replaces any callback that is still waiting.
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams
        FileChooserLaunchAction(this).invoke()
        // True tells WebView that the callback will be answered.
        return true
    }
}
