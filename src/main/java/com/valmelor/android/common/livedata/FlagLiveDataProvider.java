/*
 * Static accessors that return Boolean LiveData held in the shared LiveDataStore, each under its
 * own decoded key.
 */
package com.valmelor.android.common.livedata;

import androidx.lifecycle.MutableLiveData;

import com.valmelor.android.common.ByteStringDecoder;

public class FlagLiveDataProvider {

    /**
     * Each call with the same key returns the same StickyLiveData, so observers and setters share
     * one value.
     */
    public static LiveDataStore.StickyLiveData<Boolean> getStickyFlag() {
        return LiveDataStore.getInstance().getLiveData(ByteStringDecoder.decode(new byte[]{},new byte[]{}), Boolean.class);
    }

    /**
     * The return type is widened to MutableLiveData, but the object is still the store's
     * StickyLiveData.
     */
    public static MutableLiveData<Boolean> getFlagLiveData() {
        return LiveDataStore.getInstance().getLiveData(ByteStringDecoder.decode(new byte[]{},new byte[]{}),Boolean.class);
    }

    public static MutableLiveData<Boolean> getAltFlagLiveData() {
        return LiveDataStore.getInstance().getLiveData(ByteStringDecoder.decode(new byte[]{},new byte[]{}),Boolean.class);
    }

}
