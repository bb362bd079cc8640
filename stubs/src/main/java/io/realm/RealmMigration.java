/* Stand-in for Realm (io.realm): a schema migration. The in-memory store is always created at the
 * current schema, so nothing here runs it. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
