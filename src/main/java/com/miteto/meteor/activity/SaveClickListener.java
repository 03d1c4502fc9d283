package com.miteto.meteor.activity;

import android.view.View;

import com.miteto.meteor.R;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

class SaveClickListener implements View.OnClickListener {
    final BaseImageActivity activity;

    SaveClickListener(BaseImageActivity baseImageActivity) {
        activity=baseImageActivity;
    }

    @Override
    public void onClick(View v) {
        ResizableImageView view = ViewFinder.find(activity, R.id.image1);
        // onSaveRequested waits until the image view has a source bitmap, so clicks made during
        // loading are ignored.
        if (view.getSourceBitmap() != null) {
            activity.onSaveRequested(v);
        }
    }
}
