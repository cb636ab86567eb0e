package com.talnero.showme;

import android.content.Context;

/** The sync run once the main screen is ready. */
public class DataSyncTask extends SyncDataTask {
    public DataSyncTask(Context context) {
        super(context, "UI.DataSync");
    }
}
