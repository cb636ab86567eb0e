/*
 * Feeds a list view with one TextView row per entry of answers, marking each row by whether
 * corrects also holds that entry.
 */
package com.talnero.showme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The round's answers in order, the correct ones ticked in green. */
public class AnswerListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * These are raw lists. Entries of answers must be RoundResult objects, because getView casts
     * them. corrects is only queried with contains.
     */
    private final List corrects;
    private final List answers;

    public AnswerListAdapter(Context context, List corrects, List answers) {
        this.context = context;
        this.corrects = corrects;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be cast safely, because this adapter only ever creates TextView rows.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        // contains compares with equals, so an answer counts as correct only when corrects holds
        // an equal object.
        boolean correct = corrects.contains(answers.get(position));
        row.setText((correct ? "\u2713 " : "\u2717 ") + ((RoundResult) answers.get(position)).title);
        // The colour is set on every bind so a reused row never keeps the previous answer's
        // colour.
        row.setTextColor(correct ? 0xFF9CFF9C : 0xFFFFFFFF);
        row.setTextSize(14);
        return row;
    }
}
