/* Stand-in for Realm (io.realm): an attribute of a field added through a RealmObjectSchema. */
package io.realm;

public enum FieldAttribute {
    /**
     * Realm's enum also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
