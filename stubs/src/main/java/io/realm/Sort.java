/* Stand-in for Realm (io.realm): the order a query sorts its results in. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
