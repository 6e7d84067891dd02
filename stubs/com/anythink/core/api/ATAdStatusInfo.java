// Stand-in for TopOn's com.anythink.core.api.ATAdStatusInfo (a placement's ready state and its top ad).
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The ad that would show next, null when none is ready. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
