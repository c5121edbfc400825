/*
 * Carries a service provider's name, ID and list of segment strings across Android component or
 * process boundaries through Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, name then ID then segments, or reads pick up the wrong values. The
 * class has only getters, so values arrive only through the Parcel constructor; the public
 * no-argument constructor leaves all three fields null.
 */
package com.ralvelor.sdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NXPPaymentServiceProvider implements Parcelable {

    private String serviceProviderName;
    private String serviceProviderID;
    private List<String> serviceProviderSegments;

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getServiceProviderID() {
        return serviceProviderID;
    }


    public List<String> getServiceProviderSegments() {
        return serviceProviderSegments;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.serviceProviderName);
        parcel.writeString(this.serviceProviderID);
        parcel.writeStringList(this.serviceProviderSegments);
    }

    public static final Creator<NXPPaymentServiceProvider> CREATOR = new Creator<NXPPaymentServiceProvider>() {
        @Override
        public NXPPaymentServiceProvider createFromParcel(Parcel parcel) {
            return new NXPPaymentServiceProvider(parcel);
        }

        @Override
        public NXPPaymentServiceProvider[] newArray(int i) {
            return new NXPPaymentServiceProvider[i];
        }
    };

    public NXPPaymentServiceProvider() {

    }

    protected NXPPaymentServiceProvider(Parcel parcel) {
        this.serviceProviderName = parcel.readString();
        this.serviceProviderID = parcel.readString();
        // Returns null when a null list was written, so getServiceProviderSegments may return
        // null.
        this.serviceProviderSegments = parcel.createStringArrayList();
    }
}
