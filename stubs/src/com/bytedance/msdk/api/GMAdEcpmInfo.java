/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: what is known of a shown ad, for reporting.
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String mAdnName;
    private final String mAdNetworkRitId;

    public GMAdEcpmInfo(String adnName, String adNetworkRitId) {
        mAdnName = adnName;
        mAdNetworkRitId = adNetworkRitId;
    }

    public String getAdnName() {
        return mAdnName;
    }

    public String getAdNetworkRitId() {
        return mAdNetworkRitId;
    }
}
