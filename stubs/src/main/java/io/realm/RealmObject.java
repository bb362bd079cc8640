/* Stand-in for Realm (io.realm): the base class of the app's stored models. */
package io.realm;

/**
 * Has none of Realm's methods, such as deleteFromRealm or isValid.
 */
public abstract class RealmObject implements RealmModel {
}
