/* Stand-in for Realm (io.realm), which needs its own native library and bytecode transformer
 * and so cannot run on the JVM that hosts the app here: the marker of a stored model class. */
package io.realm;

public interface RealmModel {
}
