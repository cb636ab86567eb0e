/*
 * Keeps recorded videos in a SQLite table, one row per file, behind a process-wide instance that
 * init creates from the application context. getInstance returns null until init has run. Every
 * read goes through query, which maps rows to VideoInfo by column position, and writes go through
 * getWritableDatabase.
 */
package com.talnero.showme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/** The store of recorded videos, newest first; init must run before getInstance. */
public final class VideoInfoManager extends SQLiteOpenHelper {
    private static VideoInfoManager instance;

    private VideoInfoManager(Context context) {
        super(context, "videos.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept so the helper does not hold on to the Activity that
            // called init.
            instance = new VideoInfoManager(context.getApplicationContext());
        }
    }

    public static VideoInfoManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes 0 to 4 that query reads, so a new column has to go
        // at the end or query has to change with it.
        db.execSQL("CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, file TEXT,"
                + " width INTEGER, height INTEGER, save_state INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public VideoInfo addVideo(File file, int width, int height) {
        ContentValues values = new ContentValues();
        values.put("file", file.getAbsolutePath());
        values.put("width", width);
        values.put("height", height);
        // insert returns the new row id, or -1 on failure; -1 matches no row, so the lookup then
        // yields null.
        long id = getWritableDatabase().insert("videos", null, values);
        return getVideoInfo(String.valueOf(id));
    }

    public VideoInfo getVideoInfo(String id) {
        ArrayList<VideoInfo> found = query("id = ?", new String[] {id});
        return found.isEmpty() ? null : found.get(0);
    }

    public ArrayList<VideoInfo> getMyVideos() {
        return query(null, null);
    }

    public void setSaved(VideoInfo video) {
        ContentValues values = new ContentValues();
        values.put("save_state", 1);
        getWritableDatabase().update("videos", values, "id = ?", new String[] {video.id});
        video.saveState = 1;
    }

    /** Removes the video and its file. */
    public void delete(VideoInfo video) {
        getWritableDatabase().delete("videos", "id = ?", new String[] {video.id});
        new File(video.file).delete();
    }

    private ArrayList<VideoInfo> query(String where, String[] args) {
        ArrayList<VideoInfo> list = new ArrayList<>();
        // A null column list selects all columns in table order, and id DESC puts the latest
        // insert first because ids autoincrement; try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query("videos", null, where, args, null, null, "id DESC")) {
            while (c.moveToNext()) {
                VideoInfo v = new VideoInfo();
                v.id = c.getString(0);
                v.file = c.getString(1);
                v.width = c.getInt(2);
                v.height = c.getInt(3);
                v.saveState = c.getInt(4);
                list.add(v);
            }
        }
        return list;
    }
}
