/* Stand-in for Realm (io.realm): whether a string predicate tells upper from lower case. */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
