// Stand-in for Google Play services' wallet TextModuleData (play-services-wallet, not served): a
// header and body shown on a pass.
package com.google.android.gms.wallet.wobs;

public final class TextModuleData {

    private final String header;
    private final String body;

    public TextModuleData(String header, String body) {
        this.header = header;
        this.body = body;
    }
}
