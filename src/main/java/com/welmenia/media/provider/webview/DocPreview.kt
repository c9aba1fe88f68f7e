/*
 * Collects string extras through a builder block. It then opens them as an ACTION_VIEW intent
 * whose data is the "url" extra, typed as application/pdf and sent from the application context.
 */
package com.welmenia.media.provider.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.welmenia.media.base.BaseApplication

class DocPreview {
    val extras = Bundle()

    fun withString(key: String, value: String?) = apply { extras.putString(key, value) }
}

/** Opens the PDF named by the "url" extra for preview. */
fun startDocPreview(init: DocPreview.() -> Unit) {
    val extras = DocPreview().apply(init).extras
    Intent(Intent.ACTION_VIEW).let {
        it.setDataAndType(Uri.parse(extras.getString("url")), "application/pdf")
        it.putExtras(extras)
        // Needed because the start comes from the Application, not an activity, and Android
        // rejects such a start without a new task.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.instance.startActivity(it)
    }
}
