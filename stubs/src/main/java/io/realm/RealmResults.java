/* Stand-in for Realm (io.realm): the results of a query, a list of the stored objects themselves
 * taken when the query ran (Realm's results follow later changes; these do not, except that
 * deleteAllFromRealm empties them). */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Store store;
    private final List<E> rows;

    RealmResults(Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these objects from the store, inside a write transaction; true if there were any. */
    public boolean deleteAllFromRealm() {
        store.delete(rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }

    /** The results are always loaded. */
    public boolean load() {
        return true;
    }
}
