// Stand-in for LitePal's org.litepal.LitePal: keeps the app context and opens the SQLite database that DataSupport uses.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    /**
     * The name is fixed in this stub, while LitePal takes the database name from
     * assets/litepal.xml.
     */
    private static final String DB_NAME = "showki.db";

    private static Context context;
    private static SQLiteDatabase database;

    /** Called from Application.onCreate; a new application (a new test) gets a fresh handle. */
    public static synchronized void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        database = null;
        LitePal.context = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
