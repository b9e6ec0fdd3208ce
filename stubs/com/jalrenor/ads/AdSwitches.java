// Stand-in for the ads library's check switch.
package com.jalrenor.ads;

public class AdSwitches {
    private static final AdSwitches INSTANCE = new AdSwitches();

    public boolean checkEnabled;

    public static AdSwitches getInstance() {
        return INSTANCE;
    }
}
