/*
 * Stand-in for the LiteOrm library, which no registry serves: how a primary key gets its value.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /**
     * The caller sets the key before saving.
     */
    BY_MYSELF
}
