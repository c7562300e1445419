/*
 * Priced entry with id, name, price, original price, period code and count; first_buy_discount
 * defaults to 1.
 */
package com.calleno.tools.bean

data class Server(
    val id: Int = 0,
    val name: String = "",
    val price: String = "",
    val origin_price: String = "",
    val first_buy_discount: Float = 1f,
    val period_type: Int = 0,
    val count: Int = 0
)
