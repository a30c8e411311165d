// Stand-in for Google Play services' Wallet (play-services-wallet, not served; a service that
// needs the Play services app): hands out the wallet objects client of this stand-in.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    /**
     * Ignores both arguments; the real client is bound to them.
     */
    public static WalletObjectsClient getWalletObjectsClient(Activity activity, WalletOptions options) {
        return new WalletObjectsClient();
    }

    public static final class WalletOptions {
        private final int theme;
        private final int environment;

        private WalletOptions(Builder builder) {
            theme = builder.theme;
            environment = builder.environment;
        }

        public static final class Builder {
            private int theme = WalletConstants.THEME_LIGHT;
            private int environment;

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
