/* Stand-in for Realm (io.realm): how a Realm is opened. The in-memory store behind it is one per
 * application and always at the current schema, so the name, schema version and migration set
 * here change nothing. */
package io.realm;

public final class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
