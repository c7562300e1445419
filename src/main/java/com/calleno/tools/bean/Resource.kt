/*
 * A typed entry with an Int icon and a name; no defaults.
 */
package com.calleno.tools.bean

data class Resource(val type: String, val icon: Int, val name: String)
