// Stand-in for what the ad mediation SDK's ads have in common: their config, network, weight, expiry and the
// network's own ad details (extra).
package com.xiaomi.ad.mediation;

import org.json.JSONObject;

public class MMAd {
    public MMAdConfig config;
    public String dspName = "";
    public String weight = "";
    public boolean expired;
    public JSONObject extra;

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return dspName;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return expired;
    }
}
