/*
 * Checks web link handling in ByWebTools, the file chooser and both web view clients. It uses
 * Robolectric shadows that record which activities were started and which dialogs were shown.
 */
package com.welmenia.media.style.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.*
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.style.extensions.removeAutoplayAttr
import com.welmenia.media.style.webview.client.DefaultWebViewClient
import com.welmenia.media.style.webview.client.PrimitiveWebViewClient
import com.welmenia.media.widget.WebProgress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built but not started, so tests can register launchers before calling setup.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    private val activity: FragmentActivity get() = controller.get()

    /**
     * Pops the next recorded start or gives null, so a null result proves that nothing more was
     * started.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun safeLinksOpenOutsideOrInThisApp() {
        for (url in listOf("tel:10086", "mailto:a@b.cn", "sms:10086")) {
            assertTrue(ByWebTools.handleSafetyThirdApp(app, url))
            // Each phone, mail or text link is started as a plain VIEW of the same URL.
            assertEquals(Intent.ACTION_VIEW to url, started()!!.let { it.action to it.dataString })
        }
        assertTrue(ByWebTools.handleSafetyThirdApp(app, "sctvrouter://news?id=1"))
        // The app's own route is started inside this app's package.
        assertEquals(app.packageName, started()!!.`package`)
        assertFalse(ByWebTools.handleSafetyThirdApp(app, "https://example.com"))
        // A web link is left to the WebView and starts nothing.
        assertNull(started())
    }

    @Test
    fun otherLinksOpenInABrowsableAppExceptJsBridge() {
        assertTrue(ByWebTools.handleUnSafetyThirdApp(app, "weixin://dl/business"))
        assertTrue(started()!!.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A jsbridge link is claimed but starts no activity.
        assertTrue(ByWebTools.handleUnSafetyThirdApp(app, "jsbridge://ready"))
        assertNull(started())
    }

    @Test
    fun fileInputOpensThePickerAndGetsThePickedFiles() {
        // The order matters: setup starts the activity, and registering the launcher after that
        // would fail.
        val chooser = ShowFileChooser(activity)
        controller.setup()
        var picked: Array<Uri>? = null
        chooser.onShowFileChooser(null, ValueCallback { picked = it }, params("image/*"))
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        assertArrayEquals(arrayOf("image/*"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        val file = Uri.parse("content://docs/1")
        // OpenMultipleDocuments reads the single data URI when no clip data is set, which gives
        // one file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)

        chooser.onShowFileChooser(null, ValueCallback { picked = it }, null)
        val anyType = shadowOf(activity).nextStartedActivityForResult.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)
        // With no params, the picker accepts any type.
        assertArrayEquals(arrayOf("*/*"), anyType)
    }

    @Test
    fun defaultClientHandlesPagesLinksZoomAndSslErrors() =
        checkClient { DefaultWebViewClient(activity).apply { setWebProgress(it) } }

    @Test
    fun primitiveClientHandlesPagesLinksZoomAndSslErrors() =
        checkClient { PrimitiveWebViewClient(activity).apply { setWebProgress(it) } }

    /**
     * Runs the same checks on each client, given its WebProgress.
     */
    private fun checkClient(newClient: (WebProgress) -> WebViewClient) {
        controller.setup()
        var scale = 0
        val view = object : WebView(activity) {
            // Records the scale that the client sets instead of applying it.
            override fun setInitialScale(scaleInPercent: Int) { scale = scaleInPercent }
        }
        activity.setContentView(view)
        val progress = WebProgress(activity)
        val client = newClient(progress)

        // An upper-case extension plus a query: the client is expected to treat this link as a
        // PDF.
        val pdf = "https://example.com/files/a.PDF?v=1"
        assertTrue(client.shouldOverrideUrlLoading(view, request(pdf)))
        // Runs work posted to the main thread before checking what was started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("application/pdf" to pdf, started()!!.let { it.type to it.getStringExtra("url") })
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.com/a.html")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:10086")))
        assertEquals("tel:10086", started()!!.dataString)
        // Nothing else is queued, so each handled link started exactly one activity.
        assertNull(started())

        client.onPageFinished(view, "https://example.com/a.html")
        assertEquals(View.GONE, progress.visibility)
        // The shadow keeps the last loadUrl, here the script that removes autoplay.
        assertEquals(removeAutoplayAttr(), shadowOf(view).lastLoadedUrl)

        client.onScaleChanged(view, 1f, 5f)
        // A new scale of 5 leaves the initial scale untouched, while 10 below sets it to 10.
        assertEquals(0, scale)
        client.onScaleChanged(view, 1f, 10f)
        assertEquals(10, scale)

        var answer = ""
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer += "proceed" }
            override fun cancel() { answer += "cancel" }
        }
        // A null error is accepted; the handler is cancelled straight away and a dialog is shown.
        client.onReceivedSslError(view, handler, null)
        assertEquals("cancel", answer)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing the dialog's positive button still never proceeds.
        assertEquals("cancel", answer)
    }

    /**
     * A main-frame GET with a user gesture for the given URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun params(vararg types: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN_MULTIPLE
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }
}
