/*
 * A picture feature: type, before and after icon Ints, and a name; no defaults.
 */
package com.calleno.tools.bean

data class PicResource(val type: String, val icon_before: Int, val icon_after: Int, val name: String)
