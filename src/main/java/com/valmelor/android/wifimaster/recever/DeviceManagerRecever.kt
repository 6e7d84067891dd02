/*
 * Handles device-admin lifecycle broadcasts. Enabling the admin logs a message and then sends a
 * report event tagged with a fresh random id. Disabling the admin or removing a user only logs.
 * Disable requests and all other broadcasts go straight to the base receiver.
 */
package com.valmelor.android.wifimaster.recever

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import com.valmelor.android.base_api.otj.JEventTj
import com.valmelor.android.base_api.otj.OTJ
import com.valmelor.android.base_api_keep.DecodeHelper
import com.valmelor.android.common.LogUtils

class DeviceManagerRecever : DeviceAdminReceiver() {

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence? {
        return super.onDisableRequested(context, intent)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        // Logging runs after the base handler, so the base work is already done even if decoding
        // or logging throws.
        LogUtils.logLong(DecodeHelper.decode(byteArrayOf(), byteArrayOf()), DecodeHelper.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onEnabled(context: Context, intent: Intent) {
        LogUtils.logLong(DecodeHelper.decode(byteArrayOf(), byteArrayOf()), DecodeHelper.decode(byteArrayOf(), byteArrayOf()))
        // Each enable gets a new id from randomUniId, so repeated enables report as separate
        // events.
        OTJ.onReq(DecodeHelper.decode(byteArrayOf(), byteArrayOf()), JEventTj.randomUniId())
        // In this method the base handler runs last, after the report is sent.
        super.onEnabled(context, intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUserRemoved(context: Context, intent: Intent, removedUser: UserHandle) {
        super.onUserRemoved(context, intent, removedUser)
        LogUtils.logLong(DecodeHelper.decode(byteArrayOf(), byteArrayOf()), DecodeHelper.decode(byteArrayOf(), byteArrayOf()))
    }
}
