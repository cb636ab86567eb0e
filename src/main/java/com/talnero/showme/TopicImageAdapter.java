/*
 * Adapter over the cover bitmaps of the packs on offer. Each cover gets a new square ImageView,
 * sized in pixels from 72 density units and cropped to fill.
 */
package com.talnero.showme;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/** The covers of the packs on offer. */
public class TopicImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Bitmap> covers;

    public TopicImageAdapter(Context context, List<Bitmap> covers) {
        this.context = context;
        this.covers = covers;
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public Object getItem(int position) {
        return covers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Covers have no id of their own, so the position is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call builds a fresh ImageView.
        ImageView image = new ImageView(context);
        // With density 2.0 this gives 144 px; the margin of size/12 then puts 12 px on the left
        // and right.
        int size = (int) (72 * DeviceUtils.getDensity(context));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(size / 12, 0, size / 12, 0);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(covers.get(position));
        return image;
    }
}
