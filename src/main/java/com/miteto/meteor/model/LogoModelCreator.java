package com.miteto.meteor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LogoModel from a Parcel by reading id, kind, sort weight, label, image URI and color
 * filter in the order LogoModel.writeToParcel writes them. The form without a class loader returns
 * null, so only the class-loader form gives back a record.
 */
final class LogoModelCreator implements Parcelable.ClassLoaderCreator<LogoModel> {
    @Override
    public LogoModel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public LogoModel createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Reads must stay in writeToParcel's order, because Parcel values have no names and are
        // read back by position.
        LogoModel result = new LogoModel();
        result.id = parcel.readLong();
        result.kind = parcel.readInt();
        result.sortWeight = parcel.readInt();

        result.label = parcel.readString();
        result.imageUri = parcel.readString();
        result.colorFilter = parcel.readInt();
        return result;
    }

    @Override
    public LogoModel[] newArray(int i) {
        return new LogoModel[i];
    }
}
