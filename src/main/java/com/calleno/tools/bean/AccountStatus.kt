/*
 * Account usage counts, daily limit, membership dates and price; every field has a default, so a
 * no-argument constructor also exists.
 */
package com.calleno.tools.bean

data class AccountStatus(
    val type: Int = 0,
    val times: Int = 0,
    val usage_times: Int = 0,
    val is_limit: Boolean = false,
    val used_today: Int = 0,
    val limit: Int = 0,
    val status: Int = 0,
    val expires_date: String = "",
    val renewal_date: String = "",
    val price: String = "",
    val pay_type: Int = 0
)
