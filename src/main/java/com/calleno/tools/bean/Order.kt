/*
 * One order row: time, name, money as text and a period_type code.
 */
package com.calleno.tools.bean

data class Order(val time: String = "", val name: String = "", val money: String = "", val period_type: Int = 0)
