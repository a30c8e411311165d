// Stand-in for Google Play services' CreateWalletObjectsRequest (play-services-wallet, not served).
package com.google.android.gms.wallet;

public final class CreateWalletObjectsRequest {

    /**
     * Stored with no getter, unlike the Play services class.
     */
    private LoyaltyWalletObject loyaltyWalletObject;

    private CreateWalletObjectsRequest() {
    }

    public static Builder newBuilder() {
        return new CreateWalletObjectsRequest().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setLoyaltyWalletObject(LoyaltyWalletObject object) {
            loyaltyWalletObject = object;
            return this;
        }

        public CreateWalletObjectsRequest build() {
            return CreateWalletObjectsRequest.this;
        }
    }
}
