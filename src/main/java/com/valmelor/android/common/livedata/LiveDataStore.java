/*
 * Keeps one process-wide registry that maps string keys to StickyLiveData instances, which are
 * created lazily on first request and reused afterward. StickyLiveData extends MutableLiveData;
 * after each lifecycle-bound observe call, it uses reflection to overwrite a field in the
 * observer's registration entry with a value read from LiveData itself.
 */
package com.valmelor.android.common.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valmelor.android.common.ByteStringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LiveDataStore {
    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static LiveDataStore instance = new LiveDataStore();
    private  Map<String, StickyLiveData<Object>> liveDataMap = new HashMap<>();

    private LiveDataStore() {
    }

    public static LiveDataStore getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads requesting a new key cannot each create and store separate
     * instances. The Class argument only fixes the generic type and is never checked, so
     * requesting an existing key with a different type returns the old instance under an unchecked
     * cast.
     */
    public synchronized <T> StickyLiveData<T> getLiveData(String key, Class<T> clazz) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, (StickyLiveData<Object>)(StickyLiveData<?>) new StickyLiveData<T>());
        }
        return (StickyLiveData<T>) liveDataMap.get(key);
    }
    public static class StickyLiveData<T> extends MutableLiveData<T> {

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, observer);
            patchObserverEntry(observer);
        }

        // Reflectively copies a LiveData field onto the entry registered for the observer; failures are ignored.
        private void patchObserverEntry(Observer<? super T> observer) {
            try {
                Field declaredField = LiveData.class.getDeclaredField(ByteStringDecoder.decode(new byte[]{},new byte[]{}));
                declaredField.setAccessible(true);

                // Reads the value of a private LiveData field named by a decoded string, then
                // finds a one-argument method declared on that value's own class and calls it with
                // the observer.
                Object fieldValue = declaredField.get(this);
                Method lookupMethod = fieldValue.getClass().getDeclaredMethod(ByteStringDecoder.decode(new byte[]{},new byte[]{}), Object.class);
                lookupMethod.setAccessible(true);

                Object entry = lookupMethod.invoke(fieldValue, observer);
                Object entryValue = null;

                // The lookup result is used only if it is a Map.Entry; its value is the
                // per-observer entry whose field is overwritten.
                if (entry != null && entry instanceof Map.Entry) {
                    entryValue = ((Map.Entry) entry).getValue();
                }
                if (entryValue == null) {
                    // Throwing here jumps to the catch, so a missing entry ends the patch before
                    // any field is changed.
                    throw new NullPointerException(ByteStringDecoder.decode(new byte[]{},new byte[]{}));
                }

                // The target field is declared on the superclass of the entry's class, so calling
                // getDeclaredField on the entry class itself would not find it.
                Field targetField = entryValue.getClass().getSuperclass().getDeclaredField(ByteStringDecoder.decode(new byte[]{},new byte[]{}));
                targetField.setAccessible(true);
                Field sourceField = LiveData.class.getDeclaredField(ByteStringDecoder.decode(new byte[]{},new byte[]{}));
                sourceField.setAccessible(true);
                Object sourceValue = sourceField.get(this);
                targetField.set(entryValue, sourceValue);
            } catch (Exception e) {
            }
        }
    }
}
