// Stand-in for LitePal's ClusterQuery (the library is not served by any registry): the chained
// query that DataSupport.where starts.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each where(clause, values...) adds its clause with AND; the values are bound as parameters.
 */
public class ClusterQuery {
    private final StringBuilder conditions = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();
    private String order;
    private Integer limit;
    private Integer offset;

    /**
     * Each call here adds its clause to the earlier ones with AND, whereas LitePal's where
     * replaces any earlier conditions with the new ones.
     */
    public ClusterQuery where(String... conditions) {
        if (conditions.length > 0) {
            if (this.conditions.length() > 0) {
                this.conditions.append(" AND ");
            }
            this.conditions.append('(').append(conditions[0]).append(')');
            arguments.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        }
        return this;
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(modelClass.getSimpleName())
                .append(whereClause());
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        List<String> values = new ArrayList<>(arguments);
        if (limit != null || offset != null) {
            sql.append(" LIMIT ?");
            values.add(String.valueOf(limit != null ? limit : -1));
            if (offset != null) {
                sql.append(" OFFSET ?");
                values.add(String.valueOf(offset));
            }
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = DataSupport.database(modelClass).rawQuery(sql.toString(), values.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                list.add(DataSupport.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int count(Class<?> modelClass) {
        Cursor cursor = DataSupport.database(modelClass).rawQuery(
                "SELECT COUNT(*) FROM " + modelClass.getSimpleName() + whereClause(), args());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String whereClause() {
        return conditions.length() > 0 ? " WHERE " + conditions : "";
    }

    private String[] args() {
        return arguments.toArray(new String[0]);
    }
}
