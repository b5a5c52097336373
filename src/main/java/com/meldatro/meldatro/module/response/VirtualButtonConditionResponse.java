/*
 * Wraps a list of VirtualButtonConditionBean and passes it as a Parcelable, writing the list with
 * writeTypedList and reading it back through the element CREATOR.
 */
package com.meldatro.meldatro.module.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VirtualButtonConditionResponse  implements Parcelable{

    public ArrayList<VirtualButtonConditionBean> list;

    public  VirtualButtonConditionResponse(Parcel parcel){

        // createTypedArrayList rebuilds each element with VirtualButtonConditionBean.CREATOR. A
        // list written as null comes back as null, and an empty list comes back as an empty
        // ArrayList.
        list = parcel.createTypedArrayList(VirtualButtonConditionBean.CREATOR);
    }

    public static final Creator<VirtualButtonConditionResponse> CREATOR = new Creator<VirtualButtonConditionResponse>() {
        @Override
        public VirtualButtonConditionResponse createFromParcel(Parcel source) {
            return new VirtualButtonConditionResponse(source);
        }

        @Override
        public VirtualButtonConditionResponse[] newArray(int size) {
            return new VirtualButtonConditionResponse[size];
        }
    };

    public ArrayList<VirtualButtonConditionBean> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
