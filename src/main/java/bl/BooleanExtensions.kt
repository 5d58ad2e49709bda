/*
 * Two Kotlin extensions that Java sees as static methods of the class BooleanExtensions.
 */
@file:JvmName("BooleanExtensions")

package bl

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to the decor view when nothing has focus, so a window token is still passed.
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/**
 * Null counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
