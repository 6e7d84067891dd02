// Stand-in for TopOn's Pangle bridge com.anythink.network.toutiao.TTATInitManager (its download setting).
package com.anythink.network.toutiao;

public class TTATInitManager {
    private static final TTATInitManager instance = new TTATInitManager();
    private boolean openDirectDownload;

    public static TTATInitManager getInstance() {
        return instance;
    }

    public void setIsOpenDirectDownload(boolean open) {
        openDirectDownload = open;
    }
}
