package com.miteto.meteor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CutinModel from a Parcel by reading fields in the order CutinModel.writeToParcel
 * writes them, the id first and the colors array last. The form without a class loader returns
 * null, so only the class-loader form gives back a record; newArray just sizes an array.
 */
final class CutinModelCreator implements Parcelable.ClassLoaderCreator<CutinModel> {
    @Override
    public CutinModel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public CutinModel createFromParcel(Parcel parcel, ClassLoader classLoader) {
        CutinModel result = new CutinModel();

        result.id = parcel.readLong();
        result.kind = parcel.readInt();
        result.sortWeight = parcel.readInt();

        result.label = parcel.readString();
        result.imageUri = parcel.readString();
        result.direction = parcel.readInt();
        result.engine = parcel.readInt();
        result.colors = new int[4];
        parcel.readIntArray(result.colors);

        return result;
    }

    @Override
    public CutinModel[] newArray(int i) {
        return new CutinModel[i];
    }
}
