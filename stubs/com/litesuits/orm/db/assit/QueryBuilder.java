/*
 * Stand-in for the LiteOrm library, which no registry serves: collects the equality conditions
 * and ascending order of a query over one model class; LiteOrm.query runs it with the values bound
 * as parameters (booleans as 1 and 0).
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final List<String> whereColumns = new ArrayList<>();
    private final List<String> whereArgs = new ArrayList<>();
    private final List<String> orderColumns = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /**
     * Rows whose column equals the value; several calls must all hold.
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        whereColumns.add(column);
        if (value instanceof Boolean) {
            whereArgs.add((Boolean) value ? "1" : "0");
        } else {
            whereArgs.add(String.valueOf(value));
        }
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orderColumns.add(column);
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /**
     * The WHERE clause with one placeholder a condition, or null when there is none.
     */
    public String getWhere() {
        if (whereColumns.isEmpty()) {
            return null;
        }
        StringBuilder where = new StringBuilder();
        for (String column : whereColumns) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('"').append(column).append("\"=?");
        }
        return where.toString();
    }

    public String[] getWhereArgs() {
        return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[0]);
    }

    /**
     * The ORDER BY clause, or null when there is none.
     */
    public String getOrderBy() {
        if (orderColumns.isEmpty()) {
            return null;
        }
        StringBuilder order = new StringBuilder();
        for (String column : orderColumns) {
            if (order.length() > 0) {
                order.append(", ");
            }
            order.append('"').append(column).append("\" ASC");
        }
        return order.toString();
    }
}
