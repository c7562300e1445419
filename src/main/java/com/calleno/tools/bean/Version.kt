/*
 * Update info: whether the update is forced, a description and a download URL.
 */
package com.calleno.tools.bean

data class Version(val is_force: Boolean = false, val desc: String = "", val download_url: String = "")
