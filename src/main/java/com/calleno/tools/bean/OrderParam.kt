/*
 * Carries only an order number, which is empty by default.
 */
package com.calleno.tools.bean

data class OrderParam(val order_no: String = "")
