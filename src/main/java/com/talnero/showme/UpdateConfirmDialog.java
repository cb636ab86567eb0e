/*
 * Dialog fragment that shows a bitmap in the view inherited from CommonDialogFragment. The bitmap
 * is given through setImage and placed in the dialog_image view when the view is created.
 */
package com.talnero.showme;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.niyan.wocai121.R;

/** A dialog that also shows a pack's cover. */
public class UpdateConfirmDialog extends CommonDialogFragment {
    /**
     * This must be set before the view is created, because onCreateView reads it only once.
     */
    private Bitmap image;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ImageView cover = view.findViewById(R.id.dialog_image);
        // If no image was set, the view is still made visible but shows nothing.
        cover.setImageBitmap(image);
        cover.setVisibility(View.VISIBLE);
        return view;
    }
}
