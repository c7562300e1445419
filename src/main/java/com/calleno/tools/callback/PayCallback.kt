/*
 * On success it carries an order id; on failure it carries a message.
 */
package com.calleno.tools.callback

interface PayCallback {
    fun success(orderId: String)
    fun failed(msg: String)
}
