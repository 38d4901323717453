/*
 * Posts a recurring promotional notification with a picture, about once a day. A boot broadcast or
 * a call to start arms an exact wake-up alarm that sends this same receiver a custom action. On
 * that action the receiver shows the title, message and picture at a stored index, arms the next
 * alarm and advances the index. The index is kept in the "not" preferences and cycles through the
 * three entries.
 */
package com.branetia.cartoon.photo.prisma;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class BootReceiver extends BroadcastReceiver {

    /**
     * The titles, messages and images arrays are indexed together by one id, so all three must
     * keep the same length and order.
     */
    private static String[] titles = new String[] {
                    "New Effect you should try",
                    "Did you take selfie?",
                    "Try this new effect with cartoon camera"
            };

    private static String[] messages = new String[] {
            "Its time to change your dp with new cartoon style",
            "You should try new cartton effect ",
            "Maybe you should take a new picture with cartoon camera"
    };

    private static int[] images = new int[] {
            R.drawable.banner_thumb1,
            R.drawable.banner_thumb2,
            R.drawable.banner_thumb3,
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if(action.equals("android.intent.action.BOOT_COMPLETED"))
                    start(context,true);
                else
                if(action.equals("com.cartoon.camera.notification")) {
                    // Example: a stored index of 2 shows entry 2, then wraps to 0 and saves it. A
                    // first run with no stored value starts at 0.
                    SharedPreferences pref = context.getSharedPreferences("not", Context.MODE_PRIVATE);
                    int index = pref.getInt("index",0);
                    showNotification(context,index % images.length);
                    // Rescheduling here keeps the chain going, because each alarm fires only once.
                    scheduleNotification(context);
                    index = index + 1;
                    if(index >= images.length)index = 0;
                    pref.edit().putInt("index",index).apply();
                }
            }
        }
    }

    private static void start(Context context, boolean force) {
        SharedPreferences pref = context.getSharedPreferences("not", Context.MODE_PRIVATE);
        // The "started" flag defaults to true and is cleared here, but the alarm below is
        // scheduled in every case, forced or not.
        if (pref.getBoolean("started", true) || force) {
            pref.edit().putBoolean("started", false).apply();
        }
        scheduleNotification(context);
    }

    public static void start(Context context) {
        start(context, false);
    }

    public static void scheduleNotification(Context context) {
        Intent intent = new Intent(context, BootReceiver.class);
        intent.setAction("com.cartoon.camera.notification");
        // Request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each call, so
        // the cancel in schedule can match and replace the earlier alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Worked example: minute 30 with a false coin gives 86,400,000 - 1,800,000 = 84,600,000
        // ms, which is 23.5 hours.
        long minute = (new Random().nextInt(120));
        // one day, shifted randomly by up to two hours either way
        long add = 1000L * 60 * 60 * 24 + (new Random().nextBoolean() ? 1 : -1) * (minute * 1000 * 60);
        schedule(context, broadcast, add);
    }

    @SuppressLint("NewApi")
    private static void schedule(Context context, PendingIntent intent, long nexttime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first leaves at most one pending alarm for this intent.
        alarmManager.cancel(intent);
        // From KitKat on, set may be deferred by the system, so setExact is used there. Elapsed
        // realtime counts from boot, which is why the boot broadcast re-arms the alarm.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + nexttime,intent);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + nexttime,intent);
        }
    }


    /**
     * id must be 0 to 2. Notification id 100 makes each new notification replace the previous one,
     * and tapping it opens HomeActivity.
     */
    public static void showNotification(Context context,int id) {
        String message =  messages[id];
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
        nBuilder.setAutoCancel(true);
        nBuilder.setContentTitle(titles[id]);
       	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	nBuilder.setSmallIcon(R.drawable.ic_notification);
    		nBuilder.setColor(0xFF121212);
    	}else{
    		nBuilder.setSmallIcon(R.drawable.icon);
            Bitmap bitmap_image = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon); 
            nBuilder.setLargeIcon(bitmap_image);
    	}
        nBuilder.setContentText(message);
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 101, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        nBuilder.setContentIntent(contentIntent);
        nBuilder.setShowWhen(true);

        Bitmap bitmap_image = BitmapFactory.decodeResource(context.getResources(), images[id]);
        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bitmap_image).setSummaryText(message);
        nBuilder.setStyle(s);

        Notification notification =  nBuilder.build();
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);
    }
}
