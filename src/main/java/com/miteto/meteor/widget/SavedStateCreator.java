/*
 * Parcelable creator behind SavedState.CREATOR, which rebuilds a saved view state from a parcel
 * and allocates arrays of it for the framework.
 */
package com.miteto.meteor.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public ResizableImageView.SavedState createFromParcel(Parcel parcel) {
        return new ResizableImageView.SavedState(parcel);
    }

    @Override
    public ResizableImageView.SavedState[] newArray(int size)
    {
        return new ResizableImageView.SavedState[size];
    }

}
