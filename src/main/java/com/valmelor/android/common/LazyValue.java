/*
 * Creates the value on the first get() with double-checked locking on this; the volatile field
 * makes the stored value visible to other threads. A null from create() is not cached.
 */
package com.valmelor.android.common;

/**
 * 延迟创建的单例值：首次 get() 时创建，之后返回同一个
 */
public abstract class LazyValue<T> {
    private volatile T value;

    protected abstract T create();

    public final T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = create();
                    value = result;
                }
            }
        }
        return result;
    }
}
