package com.talnero.showme;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.niyan.wocai121.R;

public class CommonDialogFragment extends DialogFragment {
    protected DialogButtonMode buttonMode;
    protected DialogStyle style;

    public void setMode(DialogButtonMode buttonMode, DialogStyle style) {
        this.buttonMode = buttonMode;
        this.style = style;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (args.getBoolean("is_full_screen")) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.anyshare_common_dialog, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title"));
        TextView content = view.findViewById(R.id.dialog_content);
        content.setText(args.getString("content"));
        content.setGravity(args.getInt("content_gravity"));
        TextView ok = view.findViewById(R.id.dialog_ok);
        ok.setText(args.getString("dialog_ok"));
        ok.setOnClickListener(v -> dismiss());
        return view;
    }
}
