/*
 * Holds the result of a FATCA status check: a status, a PAN, a URL, and the title and body of a
 * popup message, all as plain strings. Unlike the wrappers around details objects, it keeps the
 * values in its own fields, so nothing has to be non-null before writing. Parcel accepts null
 * strings and reads them back as null.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckFATCAStatusResult implements Parcelable {
    /**
     * Each field maps to one constructor argument and one getter. The PAN is exposed through
     * getFATCACheckPAN.
     */
    protected String mFATCAStatus, mPAN, mUrl, mTitleMessage, mPopMessage;

        public CheckFATCAStatusResult(String FATCAStatus, String PAN, String url, String mTitleMessage, String mPopMessage) {
            this.mFATCAStatus = FATCAStatus;
            this.mPAN = PAN;
            this.mUrl = url;
            this.mTitleMessage = mTitleMessage;
            this.mPopMessage = mPopMessage;
        }

        /**
         * Reads the five strings in the order writeToParcel writes them: status, PAN, URL, title,
         * then popup message.
         */
        public CheckFATCAStatusResult(Parcel in) {
            mFATCAStatus = in.readString();
            mPAN = in.readString();
            mUrl = in.readString();
            mTitleMessage = in.readString();
            mPopMessage = in.readString();
        }

        /**
         * Public static CREATOR is how the framework reads these back from a Parcel.
         */
        public final static Creator<CheckFATCAStatusResult> CREATOR = new Creator<CheckFATCAStatusResult>() {

            @Override
            public CheckFATCAStatusResult createFromParcel(Parcel in) {
                return new CheckFATCAStatusResult(in);
            }

            @Override
            public CheckFATCAStatusResult[] newArray(int size) {
                return new CheckFATCAStatusResult[size];
            }
        };

    public String getFATCAStatus() {
            return mFATCAStatus;
        }

        public String getFATCACheckPAN() {
            return mPAN;
        }

    public String getUrl() {
        return mUrl;
    }

    public String getTitleMessage() {
        return mTitleMessage;
    }

    public String getPopMessage() {
        return mPopMessage;
    }

    @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mFATCAStatus);
            dest.writeString(mPAN);
            dest.writeString(mUrl);
            dest.writeString(mTitleMessage);
            dest.writeString(mPopMessage);
        }
    }
