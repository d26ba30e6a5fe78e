/*
 * Carries a broker-code details object across Android component boundaries as a Parcelable. It
 * writes the object's three string fields to a Parcel, and CREATOR rebuilds a new details object
 * from them in the same order.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvitro.objects.BrokerCodeDetilObjects;

public class BrokerCodeDetailsResult implements Parcelable {
    private BrokerCodeDetilObjects apiParameter;

    public BrokerCodeDetailsResult(BrokerCodeDetilObjects apiParameter) {
        this.apiParameter = apiParameter;
    }

    public BrokerCodeDetilObjects getApiParameter() {
        return apiParameter;
    }

    /**
     * Reads the broker name, code and EUIN in the order writeToParcel writes them. A mismatch
     * would silently put one value into another's field, because only position links them.
     */
    protected BrokerCodeDetailsResult(Parcel in) {
        apiParameter=new BrokerCodeDetilObjects();
        apiParameter.setmBrokername(in.readString());
        apiParameter.setmBrokercode(in.readString());
        apiParameter.setmEUIN(in.readString());

    }

    public static final Creator<BrokerCodeDetailsResult> CREATOR = new Creator<BrokerCodeDetailsResult>() {
        @Override
        public BrokerCodeDetailsResult createFromParcel(Parcel in) {
            return new BrokerCodeDetailsResult(in);
        }

        @Override
        public BrokerCodeDetailsResult[] newArray(int size) {
            return new BrokerCodeDetailsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiParameter.getmBrokername());
        dest.writeString(apiParameter.getmBrokercode());
        dest.writeString(apiParameter.getmEUIN());
    }
}
