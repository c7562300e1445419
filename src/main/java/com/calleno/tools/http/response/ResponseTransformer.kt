package com.calleno.tools.http.response

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object ResponseTransformer {

    /**
     * Emits data for code 200. Any other code, or null data, becomes an error, since RxJava cannot
     * emit null; that is how the tasks hand null to their callers.
     */
    fun <T> handleResult(): ObservableTransformer<Response<T>, T> = ObservableTransformer { upstream ->
        upstream.flatMap { response ->
            val data = response.data
            if (response.code == 200 && data != null) Observable.just(data)
            else Observable.error(IllegalStateException("${response.code} ${response.msg}"))
        }
    }
}
