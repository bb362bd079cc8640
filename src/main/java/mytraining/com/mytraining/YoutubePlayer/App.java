package mytraining.com.mytraining.YoutubePlayer;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import mytraining.com.mytraining.MyMigration;
import mytraining.com.mytraining.ReDesign.TabActivity.AudioPlayer.AudioStreamerApplication;

public class App extends Application {
	private static final String TAG = "App";

	@Override
	public void onCreate() {
		super.onCreate();
		// Realm must be set up before anything else in the app opens the default instance.
		realm();
		AudioStreamerApplication.initImageLoader(getApplicationContext());
		final Runtime runtime = Runtime.getRuntime();
		final long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
		final long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
	}


	public void realm() {
		Realm.init(getApplicationContext());

		//realm database

		RealmConfiguration config = new RealmConfiguration.Builder()
				.name("default.realm")
				.schemaVersion(4)//Must be bumped when the database schema is changed.
				.migration(new MyMigration()) // Migration to run instead of throwing an exception.
				.build();

		// Use the config
		Realm.setDefaultConfiguration(config);

		// Opening an instance here makes any migration run at startup; this instance is never
		// closed.
		Realm realm = Realm.getInstance(config);

	}

}
