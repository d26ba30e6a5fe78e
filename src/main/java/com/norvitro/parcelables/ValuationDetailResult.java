/*
 * Wraps one holding's valuation details so they can be written to a Parcel. These include the
 * folio, scheme, purchase and redemption limits, units and values, and bank and mobile data. They
 * also cover the last transaction, IMPS redemption values, a terms URL and a nominee flag.
 * writeToParcel emits thirty-eight strings through the getters. CREATOR calls the protected Parcel
 * constructor, which creates a new details object and fills it through the setters in the same
 * sequence, so position is the only link between each write and its read.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvitro.objects.ValuationDeatilsObjects;

public class ValuationDetailResult implements Parcelable {

    /**
     * Must be non-null at write time, because writeToParcel dereferences it for every field. After
     * unparceling it is a fresh object built by the Parcel constructor, not the one originally
     * passed in.
     */
    private ValuationDeatilsObjects apiParameter;

    public ValuationDetailResult(ValuationDeatilsObjects apiParameter) {
        this.apiParameter = apiParameter;
    }

    /**
     * Reads thirty-eight strings, each into the setter matching the getter at the same position in
     * writeToParcel. For example, setmParentSubFundCode is the 26th read and getmParentSubFundCode
     * the 26th write. If a write were added before it without a matching read,
     * setmParentSubFundCode would get the new value and setRiskoMeterPath the sub-fund code. Every
     * later field would shift the same way, leaving the last written string unread.
     */
    protected ValuationDetailResult(Parcel in) {
        apiParameter=new ValuationDeatilsObjects();
        apiParameter.setmFolioNo(in.readString());
        apiParameter.setmSchemecode(in.readString());
        apiParameter.setmLongName(in.readString());
        apiParameter.setSchemeReinvest(in.readString());
        apiParameter.setReinvest(in.readString());
        apiParameter.setPlanType(in.readString());
        apiParameter.setmRedeemMinValue(in.readString());
        apiParameter.setmRedeemMaxValue(in.readString());
        apiParameter.setmPurchaseMinValue(in.readString());
        apiParameter.setmPurchaseMaxValue(in.readString());
        apiParameter.setmNewPurchaseMinValue(in.readString());
        apiParameter.setmRedeemMinUnitsValue(in.readString());
        apiParameter.setmRedeemMaxUnitsValue(in.readString());
        apiParameter.setmAmount(in.readString());
        apiParameter.setmAvilUnits(in.readString());
        apiParameter.setmClosingBalance(in.readString());
        apiParameter.setmCurrentMarketValue(in.readString());
        apiParameter.setmAvailAmount(in.readString());
        // The full and masked mobile numbers are carried separately, as the 19th and 20th strings.
        apiParameter.setmMobileNo(in.readString());
        apiParameter.setMaskedMobileNo(in.readString());
        apiParameter.setMbankName(in.readString());
        apiParameter.setmAcNo(in.readString());
        apiParameter.setmAcType(in.readString());
        apiParameter.setmLastTrxnDat(in.readString());
        apiParameter.setmLastTrxnType(in.readString());
        apiParameter.setmParentSubFundCode(in.readString());
        apiParameter.setRiskoMeterPath(in.readString());
        apiParameter.setmFlag(in.readString());
        apiParameter.setTotalMarketValue(in.readString());
        apiParameter.setmMinorFlag(in.readString());
        // The IMPS values fill slots 31 to 36. The terms URL and nominee flag follow as 37 and 38,
        // the final reads.
        apiParameter.setmIMPSAvalableAmount(in.readString());
        apiParameter.setmIMPSClosingBal(in.readString());
        apiParameter.setmIMPSRedemptionAllowed(in.readString());
        apiParameter.setmIMPSMaxRedemptionAmount(in.readString());
        apiParameter.setmIMPSRedemptionMaxPercent(in.readString());
        apiParameter.setmIMPSInfoMsg(in.readString());
        apiParameter.setmTermsandConUrl(in.readString());
        apiParameter.setmNomineeValid(in.readString());
    }

    /**
     * Public static CREATOR that Parcelable requires for reading these back. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ValuationDetailResult> CREATOR = new Creator<ValuationDetailResult>() {
        @Override
        public ValuationDetailResult createFromParcel(Parcel in) {
            return new ValuationDetailResult(in);
        }

        @Override
        public ValuationDetailResult[] newArray(int size) {
            return new ValuationDetailResult[size];
        }
    };

    public ValuationDeatilsObjects getApiParameter() {
        return apiParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiParameter.getmFolioNo());
        dest.writeString(apiParameter.getmSchemecode());
        dest.writeString(apiParameter.getmLongName());
        dest.writeString(apiParameter.getSchemeReinvest());
        dest.writeString(apiParameter.getReinvest());
        dest.writeString(apiParameter.getPlanType());
        dest.writeString(apiParameter.getmRedeemMinValue());
        dest.writeString(apiParameter.getmRedeemMaxValue());
        dest.writeString(apiParameter.getmPurchaseMinValue());
        dest.writeString(apiParameter.getmPurchaseMaxValue());
        dest.writeString(apiParameter.getmNewPurchaseMinValue());
        dest.writeString(apiParameter.getmRedeemMinUnitsValue());
        dest.writeString(apiParameter.getmRedeemMaxUnitsValue());
        dest.writeString(apiParameter.getmAmount());
        dest.writeString(apiParameter.getmAvilUnits());
        dest.writeString(apiParameter.getmClosingBalance());
        dest.writeString(apiParameter.getmCurrentMarketValue());
        dest.writeString(apiParameter.getmAvailAmount());
        dest.writeString(apiParameter.getmMobileNo());
        dest.writeString(apiParameter.getMaskedMobileNo());
        dest.writeString(apiParameter.getMbankName());
        dest.writeString(apiParameter.getmAcNo());
        dest.writeString(apiParameter.getmAcType());
        dest.writeString(apiParameter.getmLastTrxnDat());
        dest.writeString(apiParameter.getmLastTrxnType());
        dest.writeString(apiParameter.getmParentSubFundCode());
        dest.writeString(apiParameter.getRiskoMeterPath());
        dest.writeString(apiParameter.getmFlag());
        dest.writeString(apiParameter.getTotalMarketValue());
        dest.writeString(apiParameter.getmMinorFlag());
        dest.writeString(apiParameter.getmIMPSAvalableAmount());
        dest.writeString(apiParameter.getmIMPSClosingBal());
        dest.writeString(apiParameter.getmIMPSRedemptionAllowed());
        dest.writeString(apiParameter.getmIMPSMaxRedemptionAmount());
        dest.writeString(apiParameter.getmIMPSRedemptionMaxPercent());
        dest.writeString(apiParameter.getmIMPSInfoMsg());
        dest.writeString(apiParameter.getmTermsandConUrl());
        dest.writeString(apiParameter.getmNomineeValid());
    }



}
