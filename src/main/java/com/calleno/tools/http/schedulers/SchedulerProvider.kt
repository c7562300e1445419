package com.calleno.tools.http.schedulers

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider private constructor() {

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, since
     * screens touch views in these callbacks.
     */
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private val instance = SchedulerProvider()

        fun getInstance() = instance
    }
}
