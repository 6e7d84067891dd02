/*
 * Runs caller-supplied suspend blocks in viewModelScope, calling a loading-start hook before each
 * block and a loading-finish hook after it, and exposes two LiveData fields for exceptions. The
 * three launchers differ only in the dispatcher the block runs on.
 */
package com.valmelor.android.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmelor.android.weight.Page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RequestViewModel : ViewModel() {

    private var result: Page? = null
    val loadingError: MutableLiveData<Exception> = MutableLiveData()
    val error: MutableLiveData<Exception> = SingleLiveEvent()

    override fun onCleared() {
        // The finish hook is called here too, because clearing the ViewModel cancels
        // viewModelScope jobs, which then never reach their own finish call.
        onLoadingFinish()
        super.onCleared()
    }

    fun updateResult(result: Page) {
        this.result = result
    }

    fun fetchData(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on Main, so it can set LiveData values directly.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { onLoadingStart() }
            block()
            withContext(Dispatchers.IO) { onLoadingFinish() }
        }
    }

    fun fetchWithLoading(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on Default, which suits CPU-bound work.
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.IO) { onLoadingStart() }
            block()
            withContext(Dispatchers.IO) { onLoadingFinish() }
        }
    }

    fun runWithLoading(block: suspend CoroutineScope.() -> Unit) {
        // The hooks and the block all run on IO, with no context switch.
        viewModelScope.launch(Dispatchers.IO) {
            onLoadingStart()
            block()
            onLoadingFinish()
        }
    }

    private fun onLoadingStart() {

    }

    private fun onLoadingFinish() {

    }

}
