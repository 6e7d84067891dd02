// Stand-in for GroMore's custom adapter base: records what the adapter reports (load, bid, show/click/close...) for GroMore's side (GMCustomAdapterLoader).
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class GMCustomBaseAdapter {
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_CLOSE = "close";
    public static final String EVENT_SKIP = "skip";
    public static final String EVENT_VIDEO_COMPLETE = "video_complete";
    public static final String EVENT_VIDEO_ERROR = "video_error";

    private volatile int biddingType;
    private final CountDownLatch loadDone = new CountDownLatch(1);
    private volatile Boolean loadResult;
    private volatile double loadEcpm = -1;
    private volatile GMCustomAdError loadError;
    private volatile Boolean bidWin;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** 1: client bidding (the adapter reports its price with the load). */
    public int getBiddingType() {
        return biddingType;
    }

    public final void callLoadSuccess() {
        loadResult = true;
        loadDone.countDown();
    }

    public final void callLoadSuccess(double ecpm) {
        loadEcpm = ecpm;
        callLoadSuccess();
    }

    public final void callLoadFail(GMCustomAdError error) {
        loadError = error;
        loadResult = false;
        loadDone.countDown();
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        bidWin = win;
    }

    public boolean isReady() {
        return Boolean.TRUE.equals(loadResult);
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return isReady() ? GMAdConstant.AdIsReadyStatus.AD_IS_READY : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void onDestroy() {
    }

    protected final void event(String name) {
        events.add(name);
    }

    // GroMore's side (see GMCustomAdapterLoader)

    void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    /** Waits for the adapter's load answer; false when none came in time. */
    public boolean awaitLoad(long timeoutMs) throws InterruptedException {
        return loadDone.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** null while loading, then whether callLoadSuccess (true) or callLoadFail (false) came. */
    public Boolean getLoadResult() {
        return loadResult;
    }

    /** The price given with callLoadSuccess(double), -1 when none. */
    public double getLoadEcpm() {
        return loadEcpm;
    }

    public GMCustomAdError getLoadError() {
        return loadError;
    }

    /** What GroMore last told the adapter in receiveBidResult (null: not yet). */
    public Boolean getBidWin() {
        return bidWin;
    }

    /** The EVENT_* the adapter reported, in order. */
    public List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
