/*
 * Carries a string message between screens that share this ViewModel; postValue lets any thread
 * send it.
 */
package com.valmelor.android.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** 城市页发给天气首页的消息（天气代码）。 */
class MessageViewModel : ViewModel() {
    val message = MutableLiveData<String>()

    fun postMessage(msg: String) {
        message.postValue(msg)
    }
}
