/*
 * Holds a single token string, which is empty by default.
 */
package com.calleno.tools.bean

data class Token(val token: String = "")
