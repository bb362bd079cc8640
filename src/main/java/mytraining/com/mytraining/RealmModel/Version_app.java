/*
 * Realm model holding a sync date and a version as plain strings; with no primary key, Realm
 * allows several such rows.
 */
package mytraining.com.mytraining.RealmModel;

import io.realm.RealmObject;

public class Version_app extends RealmObject {
    String date_sync;
    String version;

    public String getDate_sync() {
        return this.date_sync;
    }

    public void setDate_sync(String date_sync) {
        this.date_sync = date_sync;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
