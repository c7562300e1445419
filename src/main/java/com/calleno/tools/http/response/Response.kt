package com.calleno.tools.http.response

/**
 * The backend's JSON envelope: code 200 means success, and data is the payload.
 */
class Response<T>(val code: Int = 0, val msg: String = "", val data: T? = null)
