/*
 * Two signals, onDown and onUp, and neither carries data.
 */
package com.calleno.tools.callback

interface MoveCallback {
    fun onDown()
    fun onUp()
}
