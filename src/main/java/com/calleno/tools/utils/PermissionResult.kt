/*
 * One of three outcomes per request; Rationale and Deny also carry the permissions concerned.
 */
package com.calleno.tools.utils

sealed class PermissionResult {
    object Grant : PermissionResult()
    class Rationale(val permissions: Array<String>) : PermissionResult()
    class Deny(val permissions: Array<String>) : PermissionResult()
}
