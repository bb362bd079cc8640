/* Stand-in for Realm (io.realm): the untyped Realm a migration receives. The in-memory store is
 * always created at the current schema, so nothing here runs a migration. */
package io.realm;

public final class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(Store store) {
        schema = new RealmSchema(store.models());
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
