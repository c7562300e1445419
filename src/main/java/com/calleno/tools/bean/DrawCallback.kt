/*
 * Two notifications, lastStep and nextStep, each with an isUnable flag.
 */
package com.calleno.tools.bean

interface DrawCallback {
    fun lastStep(isUnable: Boolean)
    fun nextStep(isUnable: Boolean)
}
