/*
 * Hides the soft keyboard for the window this EditText is attached to, passing no flags.
 */
package com.netflix.mediaclient.input

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .hideSoftInputFromWindow(windowToken, 0)
