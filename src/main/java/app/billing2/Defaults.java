/*
 * Holds a single shared BannerScreen, built with the argument 25, as the package default.
 */
package app.billing2;

import reels.BannerScreen;

public final class Defaults {
    public static final BannerScreen defaultSpec = new BannerScreen(25);
}
