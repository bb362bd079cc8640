/* Stand-in for Realm (io.realm.internal): the interface of the proxy classes Realm generates for
 * managed objects. The in-memory store makes no proxies, so nothing implements it here. */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
