/*
 * Plain holder for a broker's name, code and EUIN; setData assigns all three public fields in one
 * call, each replacing its previous value.
 */
package com.galvino.norvitro.objects;

/**
 * <code>BrokerDetailObjects</code> Holds broker details
 */

public class BrokerDetailObjects {

    public String mBrokerName;
    public String mBrokerCode;
    public String mBrokerEUIN;

    public void setData(String mBrokerName, String mBrokerCode, String mBrokerEUIN) {
        this.mBrokerName = mBrokerName;
        this.mBrokerCode = mBrokerCode;
        this.mBrokerEUIN = mBrokerEUIN;

    }
}
