/*
 * Helpers that reach strings, drawables, screen density and toasts through
 * BaseApplication.instance, so they work only after the application's onCreate has run.
 */
package com.welmenia.media.extensions

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.welmenia.media.base.BaseApplication

/** Runs [block] on the main thread: at once when already there, else posted to it. */
fun runOnUIThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

fun toText(resId: Int): String = BaseApplication.instance.getString(resId)

fun Int.toDrawable(): Drawable? = BaseApplication.instance.getDrawable(this)

/**
 * Multiplies by the screen density: 6f at density 3.0 gives 18f pixels.
 */
fun Float.dp2px(): Float = this * BaseApplication.instance.resources.displayMetrics.density

fun toast(text: CharSequence) {
    // Goes through runOnUIThread, so any thread may call it.
    runOnUIThread { Toast.makeText(BaseApplication.instance, text, Toast.LENGTH_SHORT).show() }
}
