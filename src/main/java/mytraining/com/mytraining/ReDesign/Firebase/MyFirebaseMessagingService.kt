/*
 * Turns incoming Firebase Cloud Messaging messages into notifications whose tap opens
 * SplashScreenActivity, and stores refreshed push tokens. onMessageReceived takes title, body and
 * image URL from the data payload, or from the notification payload when there is no data, and
 * hands them with the message id to show. show fills two custom RemoteViews layouts and downloads
 * the image through setImg. On Android O and later it also creates a channel named by the message
 * id if none exists, then posts the notification. sendNotification builds a similar notification
 * through standard styles, and onNewToken writes the token to private preferences.
 */
package mytraining.com.mytraining.ReDesign.Firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.SplashScreenActivity.SplashScreenActivity

import org.json.JSONException
import org.json.JSONObject

public  class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Preferences file name shared by onNewToken and any code that later reads the stored token.
     */
    private val MyPREFERENCES = "tokenRef"
    /**
     * Assigned only in onNewToken, so it stays null until a token refresh happens.
     */
    var sharedpreferences : SharedPreferences? = null
    /**
     * Looked up lazily by show and sendNotification on first use, then reused by later calls on
     * this service instance.
     */
    var notifManager: NotificationManager? = null
    open override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("TAG", "Json DATA Notification")
        // A non-empty data map wins, so the notification payload is ignored whenever data is
        // present.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(remoteMessage.data)
                Log.d("TAG", "Json DATA Notification::$jsonObject")
                // getString throws JSONException when a key is absent, so a data message lacking
                // title, body or url is logged and no notification is shown.
                val title = jsonObject.getString("title")
                val body = jsonObject.getString("body")
                val ImagUrl = jsonObject.getString("url")
                  // A null message id becomes the text "null" here, and that text then serves as
                  // the channel id.
                  show(this, title, body, ImagUrl,   remoteMessage.messageId.toString())

            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("debug", "Exception")
            }
        } else {
            // The notification payload is required on this path, and the !! throws if it is
            // absent. Null title, body or image URL become the text "null", so setImg receives
            // "null", fails URL parsing and yields a null bitmap.
            show(
                this, remoteMessage.notification!!.title.toString(),
                remoteMessage.notification!!.body.toString(),
                remoteMessage.notification!!.imageUrl.toString(), remoteMessage.messageId.toString()
            )
        }
    }
    /**
     * x is the title and y the body; y is also used as the channel name, the builder's content
     * title and the text field, while x appears only in the notificationTitle view.
     */
    private fun show(
        context: Context,
        x: String,
        y: String,
        imageUrl: String?,
        messageId: String
     )
    {
        var collapsedView = RemoteViews(
            packageName,
            R.layout.push_collapsed
        )
        var expandedView = RemoteViews(
            packageName,
            R.layout.push_actions )

        val intent =
            Intent(this, SplashScreenActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK drops the
        // existing task so the splash screen starts fresh.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        PendingIntent.getBroadcast(
            baseContext, 0, intent,
            0
        )
        // The message id doubles as channel id, matching the channel created below, so each
        // distinct message id gets its own channel.
        var builder =
          NotificationCompat
                .Builder(this, messageId)

        val button2 = Intent(this, NotificationReceiver::class.java)

        if (notifManager == null) {
            notifManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // Channels exist only from API 26, and older releases ignore the channel id passed to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is reused untouched, so a repeated message id keeps the name and
            // vibration of the first message.
            if (notifManager!!.getNotificationChannel(messageId) == null) {
                val notificationChannel = NotificationChannel(
                    messageId,
                    y, NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableVibration(true)
                // Values alternate wait and vibrate durations in milliseconds, starting with a
                // wait: 100 ms off, 200 ms on, 300 ms off and so on, 2800 ms in total.
                notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notifManager!!.createNotificationChannel(notificationChannel)
            }
        }
        val actionName="actionName"
        button2.putExtra("action", actionName)
        // The action button broadcasts to NotificationReceiver with extra action set to
        // "actionName"; request code 1 with FLAG_UPDATE_CURRENT keeps one PendingIntent and
        // refreshes its extras on each post.
        builder.addAction(0, actionName, PendingIntent.getBroadcast(this, 1, button2, PendingIntent.FLAG_UPDATE_CURRENT))
        builder.setSmallIcon(R.drawable.my_traing)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setAutoCancel(true)
        builder.setContentTitle(y)
        builder.setContentIntent(pendingIntent)
        // DecoratedCustomViewStyle wraps the custom layouts in the system header showing icon and
        // app name.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomBigContentView(expandedView)
        builder.setCustomContentView(collapsedView)
        // The views are filled after being handed to the builder, which works because the builder
        // holds the same RemoteViews objects and reads them at build(); each setImg call downloads
        // the image again over a blocking connection.
        collapsedView.setImageViewBitmap(R.id.notificationImage, setImg(imageUrl.toString()))
        collapsedView.setTextViewText(R.id.notificationText, y.trim())
        collapsedView.setTextViewText(R.id.notificationTitle, x)
        expandedView.setImageViewBitmap(R.id.notificationImage, setImg(imageUrl.toString()))
        expandedView.setTextViewText(R.id.notificationText, y)
        expandedView.setTextViewText(R.id.notificationTitle, x)
        val notificationManager = NotificationManagerCompat.from(this)
        // The fixed id 0 makes each new notification replace the previous one, including those
        // posted by sendNotification.
        notificationManager.notify(0, builder.build())

    }

    /**
     * Opens an HTTP connection to the URL and decodes the stream; the result is null if decoding
     * fails or any exception is thrown, for example with the text "null" as URL.
     */
    private fun setImg(ingUrl: String): Bitmap? {
        var image: Bitmap? = null
         try {
            val url = URL(ingUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            image = BitmapFactory.decodeStream(input)
            return image
        } catch (e: MalformedURLException) {
             e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image

    }

    fun toat(){
        Log.i("ccc","clck")
    }
    /**
     * Chooses one of three builder setups by API level and by whether ingUrl is the text "null",
     * then fills the custom views and posts.
     */
    open fun sendNotification(
        context: Context, titl: String, message: String, ingUrl: String,
        messageId : String
    ) {

        var collapsedView = RemoteViews(
            packageName,
            R.layout.push_collapsed
        )
        var expandedView = RemoteViews(
            packageName,
            R.layout.push_actions )

        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        PendingIntent.getActivity(this, 0 ,intent, PendingIntent
                .FLAG_ONE_SHOT)

        PendingIntent.getBroadcast(baseContext, 0, intent, 0)


        val pendingIntent21 =PendingIntent.getActivity(this, 0 ,intent, PendingIntent
            .FLAG_ONE_SHOT)
        // The default notification sound only takes effect through setSound below Android O, where
        // the channel does not govern sound.
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var notificationBuilders: NotificationCompat.Builder? = null


        if (notifManager == null) {
            notifManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            if (notifManager!!.getNotificationChannel(messageId) == null) {
                val notificationChannel = NotificationChannel(
                    messageId,
                    titl, NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notifManager!!.createNotificationChannel(notificationChannel)
            }


            // ingUrl holds the text "null" when no image URL was given
            if (ingUrl!="null"){
             // With a real URL the custom views are attached, and setImg fetches the picture for
             // BigPictureStyle.
             notificationBuilders = NotificationCompat.Builder(context, messageId)
                 .setContentTitle(titl).setContentText(message)
                 .setContentIntent(pendingIntent21)
                 .setSound(sound)
                 .setDefaults(Notification.DEFAULT_ALL)
                 .setPriority(NotificationCompat.PRIORITY_HIGH)
                 .setAutoCancel(true)
                 .setCustomBigContentView(expandedView)
                 .setCustomContentView(collapsedView)
                 .setGroupSummary(true).setGroup(messageId)
                 .setLargeIcon(BitmapFactory.decodeResource(this.resources,R.drawable.ic_delete))
                 .setStyle(NotificationCompat.BigTextStyle()
                     .bigText(message)
                 ).setStyle(
                     NotificationCompat.BigPictureStyle()
                         .bigPicture(setImg(ingUrl))
                 ).setSmallIcon(R.drawable.ic_delete)
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

             }else{
                // Here ingUrl is "null", so setImg returns null and the picture style carries no
                // bitmap.
                notificationBuilders = NotificationCompat.Builder(context, messageId)
                    .setContentTitle(titl)
                    .setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message))
                    .setContentIntent(pendingIntent21)
                    .setSound(sound)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                     .setGroupSummary(true).setGroup(messageId)
                     .setLargeIcon(BitmapFactory.decodeResource(this.resources,R.drawable.ic_delete))
                     .setStyle(NotificationCompat.BigPictureStyle()
                         .bigPicture(setImg(ingUrl))
                     ).setSmallIcon(R.drawable.ic_delete)
                    .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            }

        }
        else
        {

            // Below Android O no channel exists, so vibration, sound defaults and priority set on
            // the builder decide how the notification alerts.
            notificationBuilders = NotificationCompat.Builder(context, messageId)
                .setContentTitle(titl).setContentText(message)
                .setSmallIcon(R.drawable.ic_delete)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(message)).setLargeIcon(BitmapFactory.decodeResource(this.resources,R.drawable.ic_delete))
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(setImg(ingUrl))
                ).setContentIntent(pendingIntent21).setGroupSummary(true).setGroup(messageId)
                .setTicker("Accept your request").setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setPriority(
                    NotificationCompat.PRIORITY_HIGH
                )

        }

        collapsedView.setTextViewText(R.id.notificationText, message.trim())
        collapsedView.setTextViewText(R.id.notificationTitle, message)
        // The image is downloaded once more for the expanded view, separately from the fetch for
        // the picture style.
        expandedView.setImageViewBitmap(R.id.notificationImage, setImg(ingUrl))
        expandedView.setTextViewText(R.id.notificationText, titl)
        expandedView.setTextViewText(R.id.notificationTitle, titl)

        // Every branch above assigns notificationBuilders, so it is non-null at this point.
        val notif = notificationBuilders!!.build()
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(0, notif)
         }

    /**
     * Runs when Firebase issues a new token; each call overwrites the "token" entry, and apply
     * writes the value to disk asynchronously.
     */
    override fun onNewToken(token: String) {
        Log.i("Token", "Refreshed token")
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
        val Edit = sharedpreferences?.edit()
        Edit?.putString("token", token)
        Edit?.apply()
    }

}
