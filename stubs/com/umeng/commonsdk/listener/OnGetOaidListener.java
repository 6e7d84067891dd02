// Stand-in for the Umeng SDK's OAID listener; the SDK is not served.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
