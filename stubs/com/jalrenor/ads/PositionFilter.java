// Stand-in for the ads library's position filter: a position is blocked or limited when its rules name it.
package com.jalrenor.ads;

import java.util.Set;

public class PositionFilter {
    public static class Holder {
        public static final PositionFilter INSTANCE = new PositionFilter();
    }

    public boolean isBlocked(Set<String> rules, String positionId, int adType) {
        return rules != null && rules.contains(positionId);
    }

    public boolean isLimited(Set<String> rules, String positionId, int adType) {
        return rules != null && rules.contains(positionId);
    }
}
