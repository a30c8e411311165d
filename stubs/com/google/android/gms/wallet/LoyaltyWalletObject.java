// Stand-in for Google Play services' LoyaltyWalletObject (play-services-wallet, not served): the
// loyalty pass the tree builds.
package com.google.android.gms.wallet;

import com.google.android.gms.wallet.wobs.TextModuleData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LoyaltyWalletObject {

    /**
     * Unlike the Play services class, this stub has no getters, so none of these fields can be
     * read back once built.
     */
    private String classId;
    private String id;
    private int state;
    private String issuerName;
    private String programName;
    private String barcodeType;
    private String barcodeValue;
    private final List<TextModuleData> textModulesData = new ArrayList<>();

    private LoyaltyWalletObject() {
    }

    public static Builder newBuilder() {
        return new LoyaltyWalletObject().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setClassId(String classId) {
            LoyaltyWalletObject.this.classId = classId;
            return this;
        }

        public Builder setId(String id) {
            LoyaltyWalletObject.this.id = id;
            return this;
        }

        public Builder setState(int state) {
            LoyaltyWalletObject.this.state = state;
            return this;
        }

        public Builder setIssuerName(String issuerName) {
            LoyaltyWalletObject.this.issuerName = issuerName;
            return this;
        }

        public Builder setProgramName(String programName) {
            LoyaltyWalletObject.this.programName = programName;
            return this;
        }

        public Builder setBarcodeType(String barcodeType) {
            LoyaltyWalletObject.this.barcodeType = barcodeType;
            return this;
        }

        public Builder setBarcodeValue(String barcodeValue) {
            LoyaltyWalletObject.this.barcodeValue = barcodeValue;
            return this;
        }

        public Builder addTextModulesData(Collection<TextModuleData> data) {
            textModulesData.addAll(data);
            return this;
        }

        public LoyaltyWalletObject build() {
            return LoyaltyWalletObject.this;
        }
    }
}
