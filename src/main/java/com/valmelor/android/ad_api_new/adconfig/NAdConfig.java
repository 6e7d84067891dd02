package com.valmelor.android.ad_api_new.adconfig;

import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean;
import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad configuration: which mediation serves its ads, and the scenes (placements)
 * with their ad lists, as the server's config ({@link ConfigBean#adKey}) gives them.
 */
public class NAdConfig {

    public enum AdMode {GM, TOPON, ALL}

    private static final NAdConfig instance = new NAdConfig();

    private AdMode adMode = AdMode.GM;

    private volatile List<PlacementBean> placements = new ArrayList<>();

    public static NAdConfig getInstance() {
        return instance;
    }

    public AdMode getAdMode() {
        return adMode;
    }

    public void setAdMode(AdMode adMode) {
        this.adMode = adMode;
    }

    /** Takes the placements of the server's config; a config without them clears them. */
    public void applyConfig(ConfigBean config) {
        List<PlacementBean> list = new ArrayList<>();
        if (config != null && config.adKey != null) {
            list.addAll(config.adKey);
        }
        placements = list;
    }

    /** Every ad of the enabled placements. */
    public List<AdListBean> getAdList() {
        List<AdListBean> list = new ArrayList<>();
        for (PlacementBean placement : placements) {
            if (placement.enable && placement.adListBeans != null) {
                list.addAll(placement.adListBeans);
            }
        }
        return list;
    }

    /** The enabled placement of a scene, or null. */
    public PlacementBean getPlacement(String sceneKey) {
        for (PlacementBean placement : placements) {
            if (placement.enable && sceneKey != null && sceneKey.equals(placement.scene_key)) {
                return placement;
            }
        }
        return null;
    }

    /** The ad of a route key among the enabled placements, or null. */
    public AdListBean getAdListBean(String routeKey) {
        for (AdListBean bean : getAdList()) {
            if (routeKey != null && routeKey.equals(bean.getRouteKey())) {
                return bean;
            }
        }
        return null;
    }
}
