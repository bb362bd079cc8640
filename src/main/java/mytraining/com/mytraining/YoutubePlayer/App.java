/*
 * Application subclass that runs at process start: it opens the default Realm with schema version
 * 4 and a migration, sets up the image loader, and tracks through lifecycle callbacks whether any
 * activity is in the foreground.
 */
package mytraining.com.mytraining.YoutubePlayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import mytraining.com.mytraining.MyMigration;
import mytraining.com.mytraining.ReDesign.TabActivity.AudioPlayer.AudioStreamerApplication;

public class App extends Application {
	private static final String TAG = "App";
	// True while one of the app's activities is resumed; NetworkChangeReceiver reads it.
	private static boolean activityVisible;

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		realm();
		AudioStreamerApplication.initImageLoader(getApplicationContext());
		final Runtime runtime = Runtime.getRuntime();
		// Dividing used heap bytes by 1048576 (1024 × 1024) gives megabytes; for example, 3145728
		// bytes becomes 3.
		final long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
		final long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			// When moving between activities, the old one pauses before the new one resumes, so
			// the flag ends up true.
			@Override public void onActivityResumed(Activity activity) { activityVisible = true; }
			@Override public void onActivityPaused(Activity activity) { activityVisible = false; }
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});
	}


	public void realm() {
		// Realm.init must run before any RealmConfiguration is built.
		Realm.init(getApplicationContext());

		//realm database

		RealmConfiguration config = new RealmConfiguration.Builder()
				.name("default.realm")
				.schemaVersion(4)//Must be bumped when the database schema is changed.
				.migration(new MyMigration()) // Migration to run instead of throwing an exception.
				.build();

		// Use the config
		Realm.setDefaultConfiguration(config);

		// Opening the file here runs MyMigration on an older on-disk schema during startup.
		Realm realm = Realm.getInstance(config);

	}

}
