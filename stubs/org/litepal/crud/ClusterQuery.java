// Stand-in for LitePal's org.litepal.crud.ClusterQuery: a where clause (with ? values) run against a model's table.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.async.FindExecutor;

public class ClusterQuery {

    private final String where;
    private final String[] args;

    ClusterQuery(String[] conditions) {
        where = conditions.length == 0 ? null : conditions[0];
        args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** The first matching row by id, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindExecutor findFirstAsync(Class<T> modelClass) {
        // The query runs now on the calling thread. LitePal's async form runs it on a background
        // thread, and only the callback reaches the main thread.
        return new FindExecutor(findFirst(modelClass));
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = DataSupport.database(modelClass)
                .query(DataSupport.table(modelClass), null, where, args, null, null, "id", limit);
        try {
            while (cursor.moveToNext()) {
                list.add(DataSupport.fromCursor(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
