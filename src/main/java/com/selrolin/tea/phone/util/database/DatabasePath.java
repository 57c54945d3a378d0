package com.selrolin.tea.phone.util.database;

import android.os.Environment;

public class DatabasePath {

    /**
     * Usually resolves to /data/data/com.selrolin.tea.phone/databases/, the app's own database
     * folder.
     */
    public static final String databasePath = Environment
            .getDataDirectory().getAbsolutePath()
            + "/data/com.selrolin.tea.phone/databases/";
}
