/*
 * Looks up the FLive fragment by tag and adds it when absent. It then forwards the permissions to
 * that fragment and returns its liveData for the caller to observe.
 */
package com.calleno.tools.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.calleno.tools.view.fragment.FLive

/**
 * Asks for runtime permissions through the headless FLive fragment, added once per activity.
 */
class LivePermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): LiveData<PermissionResult> {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(TAG) as FLive? ?: FLive().also {
            // commitNow adds the fragment synchronously, so it is attached before
            // requestPermissions is called on it.
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
        fragment.requestPermissions(arrayOf(*permissions))
        return fragment.liveData
    }

    companion object {
        private const val TAG = "permissions"
    }
}
