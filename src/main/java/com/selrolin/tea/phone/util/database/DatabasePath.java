package com.selrolin.tea.phone.util.database;

import com.lgc.lgcutillibrary.util.config.MyApplication;

public class DatabasePath {

    /**
     * The app's own database folder (usually /data/data/com.selrolin.tea.phone/databases/), where
     * SQLiteOpenHelper opens tea.db.
     */
    public static final String databasePath = MyApplication.getInstance().getDatabasePath("tea.db")
            .getParent() + "/";
}
