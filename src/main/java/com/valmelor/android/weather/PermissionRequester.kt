/*
 * Requests Android runtime permissions through PermissionX from either an activity or a fragment,
 * and reduces the outcome to a two-method callback. The activity path can show a rationale dialog
 * built from the caller's tip, and it routes permanently denied permissions to a settings dialog.
 * The fragment path registers neither dialog. Both paths end in invokeResultCallback, which turns
 * the grant result into a single call of onGranted or onDenied.
 */
package com.valmelor.android.weather

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.valmelor.android.common.ByteStringDecoder

class PermissionRequester {

    companion object {
        /**
         * Receives one call per request: onGranted when every listed permission was granted,
         * otherwise onDenied.
         */
        interface ResultCallback {
            fun onGranted()
            fun onDenied()
        }

        fun requestPermissionsFromActivity(
            activity: AppCompatActivity,
            permissions: ArrayList<String>,
            tip: String,
            callback: ResultCallback
        ) {
            // explainReasonBeforeRequest makes PermissionX run the onExplainRequestReason handler
            // before the system prompt as well as after denials, so the tip can be shown up front.
            PermissionX.init(activity)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, list, allAutoHandled ->
                    showRationaleDialog(tip, scope, list, allAutoHandled)
                }
                .onForwardToSettings { scope, list ->
                    showForwardDialog(scope, list)
                }
                .request { allGranted, granted, denied ->
                    invokeResultCallback(callback, allGranted, granted, denied)
                }
        }

        fun requestPermissionsFromFragment(
            fragment: Fragment,
            permissions: ArrayList<String>,
            tip: String,
            callback: ResultCallback
        ) {
            // Only the result handler is registered here, so a denial leads straight to onDenied
            // with no rationale or settings dialog from this class.
            PermissionX.init(fragment)
                .permissions(permissions)
                .request { allGranted, granted, denied ->
                    invokeResultCallback(callback, allGranted, granted, denied)
                }
        }

        private fun showRationaleDialog(
            tip: String,
            scope: ExplainScope,
            list: List<String>,
            allAutoHandled: Boolean
        ) {
            // The flag decides the dialog's message. When it is true the caller's tip is shown,
            // otherwise a decoded text takes its place. The last argument is the confirm button
            // text.
            if (allAutoHandled) {
                scope.showRequestReasonDialog(
                    list,
                    tip,
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                scope.showRequestReasonDialog(
                    list,
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }

        private fun showForwardDialog(
            scope: ForwardScope,
            list: List<String>
        ) {
            // Passes the still-denied permissions with decoded message, confirm and cancel texts.
            // Confirming lets PermissionX open the app's settings page.
            scope.showForwardToSettingsDialog(
                list,
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        private fun invokeResultCallback(
            callback: ResultCallback,
            allGranted: Boolean,
            granted: List<String>,
            denied: List<String>
        ) {
            // Only allGranted is read; the two lists are ignored. So one denial among three
            // permissions still gives onDenied.
            if (allGranted) {
                callback.onGranted()
            } else {
                callback.onDenied()
            }
        }

        // Only reports success; a denial is not passed on.
        private fun invokeGrantedCallback(
            callback: ResultCallback,
            allGranted: Boolean,
            granted: List<String>,
            denied: List<String>
        ) {
            if (allGranted) {
                callback.onGranted()
            }
        }
    }
}
