/*
 * Gives every View a hideKeyboard call that hands the view to ScreenUtils.
 */
package nl.rendaria.ui.view

import android.view.View

import nl.rendaria.util.ScreenUtils

fun View.hideKeyboard() = ScreenUtils.hideKeyboard(this)
