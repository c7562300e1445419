/*
 * A feature entry with Int icons and backgrounds plus text; no field has a default.
 */
package com.calleno.tools.bean

data class FunResource(
    val name: String,
    val icon_before: Int,
    val icon_after: Int,
    val background: Int,
    val tag_background: Int,
    val des: String,
    val list: String
)
