package com.calleno.tools.controller

object FeedbackErrorHandler : ((Throwable) -> Unit) {
    /**
     * Drops the error itself; FeedbackTask then calls result with false.
     */
    override fun invoke(e: Throwable) {

    }
}
