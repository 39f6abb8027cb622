/*
 * Static helpers for greenDAO queries. One builds an equality condition binding a user-id column
 * to the signed-in user. The other orders a query builder, limits it and fetches one row. Every
 * other public method forwards to one of these two without adding anything, so behaviour changes
 * belong in userCondition or firstOrdered.
 */
package queries;

import com.soltator.CoreApplication;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query parts the DAO callers share: the condition "this user-id column is the signed-in user"
 * and "the first row in a given order". Callers name the user condition in many ways; all of them
 * are {@link #userCondition(Property)}, and all first-row forms are {@link #firstOrdered}.
 */
public final class QueryHelper {

    /**
     * Private constructor; the class holds only static methods.
     */
    private QueryHelper() {
    }

    /** The condition "property = the signed-in user's id". */
    public static WhereCondition.PropertyCondition userCondition(Property property) {
        // The user id is read when the condition is built and stored in it. A condition kept
        // across a user switch therefore still matches the old user. The =? form passes the id as
        // a bound parameter.
        return new WhereCondition.PropertyCondition(property, "=?", CoreApplication.getUserId());
    }

    /**
     * The first row of the query in the given order (" ASC" or " DESC" over the properties), with
     * the query limited to limit rows; null when there is none.
     */
    public static <T> T firstOrdered(QueryBuilder<T> queryBuilder, String ascOrDesc, Property[] properties, int limit) {
        // Only the exact string " DESC", with its leading space, sorts descending. Anything else,
        // including null or "DESC" without the space, falls back to ascending.
        if (" DESC".equals(ascOrDesc)) {
            // The order is appended to the builder passed in, so any ordering it already had stays
            // ahead of these properties.
            queryBuilder.orderDesc(properties);
        } else {
            queryBuilder.orderAsc(properties);
        }
        // With limit 1, unique sees at most one row. With a larger limit and several matching
        // rows, greenDAO's unique throws instead of picking the first.
        queryBuilder.limit(limit);
        return queryBuilder.unique();
    }

    public static WhereCondition.PropertyCondition currentUserCondition(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition eqCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition property(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition conditionFor(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition userIdCondition(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition propertyOf(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition equalsCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition isCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition forUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition whereCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition matchesCurrentUser(Property property) {
        return userCondition(property);
    }

    /**
     * Despite the name, this returns the current-user equality condition, not a join property.
     */
    public static WhereCondition.PropertyCondition getJoinProperty(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition forCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition toCondition(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition ofCurrentUser(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition fromProperty(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition forProperty(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition asProperty(Property property) {
        return userCondition(property);
    }

    /**
     * Like orderAsc below, this builds the same user condition and does not affect sorting.
     */
    public static WhereCondition.PropertyCondition toSortProperty(Property property) {
        return userCondition(property);
    }

    public static WhereCondition.PropertyCondition orderAsc(Property property) {
        return userCondition(property);
    }

    /**
     * findFirst, queryFirst, orderAndFetchFirst and uniqueOrdered all forward unchanged to
     * firstOrdered.
     */
    public static <T> T findFirst(QueryBuilder<T> queryBuilder, String ascOrDesc, Property[] properties, int limit) {
        return firstOrdered(queryBuilder, ascOrDesc, properties, limit);
    }

    public static <T> T queryFirst(QueryBuilder<T> queryBuilder, String ascOrDesc, Property[] properties, int limit) {
        return firstOrdered(queryBuilder, ascOrDesc, properties, limit);
    }

    public static <T> T orderAndFetchFirst(QueryBuilder<T> queryBuilder, String ascOrDesc, Property[] properties, int limit) {
        return firstOrdered(queryBuilder, ascOrDesc, properties, limit);
    }

    public static <T> T uniqueOrdered(QueryBuilder<T> queryBuilder, String ascOrDesc, Property[] properties, int limit) {
        return firstOrdered(queryBuilder, ascOrDesc, properties, limit);
    }
}
