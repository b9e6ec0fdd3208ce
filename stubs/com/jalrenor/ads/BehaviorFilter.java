// Stand-in for the ads library's user behaviour filter: levels per key, each a level-in-100 chance.
package com.jalrenor.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BehaviorFilter {
    public String config = "";
    public final Map<String, Integer> levels = new HashMap<>();
    public String currentKey = "";
    private final Random random = new Random();

    public boolean isAllowed(int level) {
        return random.nextInt(100) < level;
    }
}
