/*
 * One customer-service entry; openCustomerServiceCallback opens a chat from its corp_id and url.
 */
package com.calleno.tools.bean

data class CustomerService(
    val name: String = "",
    val icon: String = "",
    val title: String = "",
    val description: String = "",
    val corp_id: String = "",
    val url: String = ""
)
