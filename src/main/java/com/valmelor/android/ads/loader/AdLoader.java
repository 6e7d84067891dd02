/*
 * The contract for loaders that request an ad from an AdController and show it either full screen
 * or inside a given container.
 */
package com.valmelor.android.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmelor.android.ad.loader.AdRequest;
import com.valmelor.android.ad_api.base.BaseAdListener;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;

public interface AdLoader extends AdRequest {
    /**
     * This is the same as loadInContainer with no container.
     */
    void loadFullScreen(AdListBean loadBean, final Activity activity, BaseAdListener listener);

    /**
     * 加载广告
     *
     * @param activity  ---当前的展示环境窗口
     * @param container ---布局容器 容器为空时，则为大图、插屏
     */
    void loadInContainer(AdListBean loadBean, final ViewGroup container, Activity activity, BaseAdListener listener);

    /**
     * The controller must be set before loading, because it does the actual loading and showing.
     */
    void setAdPlatform(AdController adPlatform);
    //销毁广告
    void destroy();
}
