/*
 * Grid adapter over the pack list that binds each cell's cover bitmap and label. Cells are reused
 * when the grid offers one, and each item's id is its pack id.
 */
package com.talnero.showme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.niyan.wocai121.R;

import java.util.List;

/** The topic grid: each pack's cover and label. */
public class TopicCardAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference: changes to the list show only after notifyDataSetChanged.
     */
    private final List<TopicCard> cards;

    public TopicCardAdapter(Context context, List<TopicCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    /** Items are laid out again for the new screen width. */
    public void onOrientationChanged() {
        // The data is unchanged; the notify call only makes the grid bind and lay out every cell
        // again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the pack id keeps an item's id the same when its position changes.
        return cards.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old cover and label until the next lines overwrite them. A new
        // cell is inflated with no parent.
        View item = convertView != null ? convertView : View.inflate(context, R.layout.anyshare_topic_grid_item, null);
        TopicCard card = cards.get(position);
        ((ImageView) item.findViewById(R.id.topic_cover)).setImageBitmap(card.cover);
        ((TextView) item.findViewById(R.id.topic_label)).setText(card.label);
        return item;
    }
}
