/*
 * Holds one scheme type's display details as strings: short name, parent sub-fund code, order,
 * email and PAN number. Each public field also has a getter and setter that only read or assign
 * it.
 */
package com.norvitro.objects;

public class SchemeTypeDetailObjects {

	public String mSchemeTypeShortName;
	public String mParentSubFundCode;
	/**
	 * The order is a string, so sorting by it compares text unless the caller parses it; for
	 * example "10" sorts before "9".
	 */
	public String mSchemeTypeOrder;
	public String mSchemeEmail;
	public String mSchemeTypePanNumber;

	public String getmSchemeTypePanNumber() {
		return mSchemeTypePanNumber;
	}

	public void setmSchemeTypePanNumber(String mSchemeTypePanNumber) {
		this.mSchemeTypePanNumber = mSchemeTypePanNumber;
	}

	public String getmSchemeEmail() {
		return mSchemeEmail;
	}

	public void setmSchemeEmail(String mSchemeEmail) {
		this.mSchemeEmail = mSchemeEmail;
	}

	public String getmSchemeTypeShortName() {
		return mSchemeTypeShortName;
	}

	public void setmSchemeTypeShortName(String mSchemeTypeShortName) {
		this.mSchemeTypeShortName = mSchemeTypeShortName;
	}

	public String getmParentSubFundCode() {
		return mParentSubFundCode;
	}

	public void setmParentSubFundCode(String mParentSubFundCode) {
		this.mParentSubFundCode = mParentSubFundCode;
	}

	public String getmSchemeTypeOrder() {
		return mSchemeTypeOrder;
	}

	public void setmSchemeTypeOrder(String mSchemeTypeOrder) {
		this.mSchemeTypeOrder = mSchemeTypeOrder;
	}
}
