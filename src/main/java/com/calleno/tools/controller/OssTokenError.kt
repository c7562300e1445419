package com.calleno.tools.controller

object OssTokenError : (Throwable) -> Unit {

    /**
     * Does nothing; OssTokenTask then hands the message to its failed callback.
     */
    override fun invoke(throwable: Throwable) {

    }
}
