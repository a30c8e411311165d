// Stand-in for Google Play services' WalletConstants (play-services-wallet, not served).
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int THEME_LIGHT = 1;

    private WalletConstants() {
    }
}
