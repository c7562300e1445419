/*
 * ImageEnhanceTask passes it to BaseLoader.imageEnhance; every field defaults to zero or empty.
 */
package com.calleno.tools.bean

data class EnhanceParam(val type: Int = 0, val fidelity: Float = 0f, val image_url: String = "", val face_enhance: Int = 0)
