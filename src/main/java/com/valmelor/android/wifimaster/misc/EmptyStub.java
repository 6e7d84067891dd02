package com.valmelor.android.wifimaster.misc;

/**
 * 空Stub类。
 */
public class EmptyStub {
}
