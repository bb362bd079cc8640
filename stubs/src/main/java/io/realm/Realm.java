/* Stand-in for Realm (io.realm.Realm), which needs its own native library and bytecode transformer
 * and so cannot run on the JVM that hosts the app here. All instances of one application share one
 * in-memory store, empty when Realm.init first sees that application. Objects read back are the
 * stored instances themselves, so a setter on one changes the stored row; setters are not checked
 * for an open transaction as Realm's are. cancelTransaction ends the transaction without undoing
 * its writes: the app only cancels transactions in which it wrote nothing. */
package io.realm;

import android.content.Context;

public final class Realm {
    private static Store defaultStore;
    private static Context application;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Starts an empty store for a new application; a second call for the same one keeps its data. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (defaultStore == null || app != application) {
            defaultStore = new Store();
            application = app;
        }
    }

    /**
     * A new instance on each call, where Realm hands each thread one counted instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultStore == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultStore);
    }

    /** The one store of the application, whatever the configuration names. */
    public static Realm getInstance(RealmConfiguration configuration) {
        return getDefaultInstance();
    }

    /** The one store of the application is used whatever the configuration names. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        if (store.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.setInTransaction(true);
    }

    public void commitTransaction() {
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        store.setInTransaction(false);
    }

    public void cancelTransaction() {
        if (!store.isInTransaction()) {
            throw new IllegalStateException("No write transaction is open.");
        }
        store.setInTransaction(false);
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /** Stores a copy of the object and returns it; a primary key already stored throws. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    /** Stores a copy of the object, or copies it onto the stored row with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copy(object, true);
    }

    public void insertOrUpdate(RealmModel object) {
        store.copy(object, true);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    /**
     * Only sets a flag that nothing reads; in Realm, later calls on a closed instance throw.
     */
    public void close() {
        closed = true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
