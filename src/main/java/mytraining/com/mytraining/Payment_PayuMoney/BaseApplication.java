/*
 * Application subclass that, at process start, marks the payment environment as sandbox and sets
 * up Realm with a named file, schema version 1 and MyMigration. Later code can then call
 * Realm.getDefaultInstance without configuring anything.
 */
package mytraining.com.mytraining.Payment_PayuMoney;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import mytraining.com.mytraining.MyMigration;

public class BaseApplication extends Application {

    private static final String TAG = "App";

    AppEnvironment appEnvironment;

    @Override
    public void onCreate() {
        super.onCreate();
        appEnvironment = AppEnvironment.SANDBOX;
        realm();
    }

    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }

    public void setAppEnvironment(AppEnvironment appEnvironment) {
        this.appEnvironment = appEnvironment;
    }

    public void realm(){

        // Realm.init has to run before any RealmConfiguration is built or any realm is opened.
        Realm.init(getApplicationContext());

        int VERSION = 1;
        long DATABASESCHEMAVERSION = VERSION;
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(DATABASESCHEMAVERSION)
                .migration(new MyMigration())
                .build();

        Realm.setDefaultConfiguration(configuration);
        // Opening an instance here means MyMigration runs at startup whenever the stored schema is
        // older than version 1, rather than at the first later access.
        Realm.getInstance(configuration);
    }
}
