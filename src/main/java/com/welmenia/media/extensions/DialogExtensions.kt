/*
 * A small builder DSL: showAlertDialog applies init to a new AlertDialog.Builder, shows the dialog
 * and returns it; the other two wrap the builder's setters and drop the click arguments.
 */
package com.welmenia.media.extensions

import android.app.Activity
import android.app.AlertDialog

fun Activity.showAlertDialog(init: AlertDialog.Builder.() -> Unit): AlertDialog =
    AlertDialog.Builder(this).apply(init).show()

fun AlertDialog.Builder.message(message: CharSequence) = setMessage(message)

fun AlertDialog.Builder.positiveButton(text: CharSequence, action: () -> Unit) =
    setPositiveButton(text) { _, _ -> action() }
