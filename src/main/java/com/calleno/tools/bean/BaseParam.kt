/*
 * Wraps a list of any element type, empty by default.
 */
package com.calleno.tools.bean

data class BaseParam<T>(val list: List<T> = listOf())
