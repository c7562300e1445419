/*
 * Upload settings; OSSManager joins endpoint and bucket into the URL and sends security_token as a
 * header.
 */
package com.calleno.tools.bean

data class OssParam(
    val endpoint: String = "",
    val bucket: String = "",
    val access_key_id: String = "",
    val access_key_secret: String = "",
    val security_token: String = "",
    val expiration: String = ""
)
