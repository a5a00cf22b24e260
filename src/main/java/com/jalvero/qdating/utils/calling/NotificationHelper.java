/*
 * Builds incoming-call notifications on a silent, high-importance channel that the constructor
 * registers on Android O and later. createIncomingCallNotification sets the title from the call
 * type, adds a full-screen intent, shows the caller's name, and fetches a large icon over the
 * network. It then adds answer and decline actions. The answer, decline and tap intents all go to
 * SinchService with the call id and an action_type of 1, 2 or 3. The image helpers turn a URL, a
 * Base64 string or a drawable resource into a Bitmap, with the logo as the fallback.
 */
package com.jalvero.qdating.utils.calling;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalvero.qdating.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channels exist only from API 26, and registering the same id again does not add a second
     * channel, so building this helper many times is harmless. Clearing the sound means the
     * channel plays no tone of its own.
     */
    public NotificationHelper(Context base) {
        super(base);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("Calling-Notifications_ID", "Calling Notifications",
                            NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }
    private static int incomingCallNotificationId = -1;

    /**
     * Android treats PendingIntents that differ only in their extras as the same intent. The
     * separate request codes 1, 2 and 3 keep the tap, answer and decline intents from replacing
     * one another under FLAG_UPDATE_CURRENT.
     */
    private PendingIntent getNotificationClickPendingIntent(String callId) {
        Intent notificationIntent = new Intent(this, SinchService.class);
        notificationIntent.putExtra(CALL_ID, callId);
        notificationIntent.putExtra("action_type", 3);
        return PendingIntent.getService(this, 3, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Call this off the main thread, because the large icon loads synchronously. The channel id
     * must match the one created in the constructor. The notification is ongoing, and its actions
     * appear as answer, then decline.
     */
    public Notification createIncomingCallNotification(String callId, boolean isVideoOffered,
                                                       int notificationId,Intent fullScreenIntent, String name, String image) {
        incomingCallNotificationId = notificationId;

        PendingIntent notificationPIntent = getNotificationClickPendingIntent(callId);

        String title =
                isVideoOffered
                        ? getString(R.string.video_call)
                        : getString(R.string.voice_call);
        NotificationCompat.Builder  mBuilder =
                new NotificationCompat.Builder(this, "Calling-Notifications_ID")
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setFullScreenIntent(PendingIntent.getActivity(this, 0, fullScreenIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT),true)
                        .setContentIntent(notificationPIntent)
                        .setContentText(name);
        // The image value is appended to this base path to form the URL that the large icon is
        // fetched from.
        String baseImageUrl = "https://media.example/images/users/";
        Bitmap user_thumbnail = getProfilePhotoAsBitmap(baseImageUrl+image);

        mBuilder.setLargeIcon(user_thumbnail);
        Intent declineIntent = new Intent(this, SinchService.class);
        declineIntent.putExtra(CALL_ID, callId);
        declineIntent.putExtra("action_type", 2);
        PendingIntent declinePIntent = PendingIntent.getService(this, 2, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action declineAction =
                new NotificationCompat.Action(R.drawable.ic_rejectcall, "decline", declinePIntent);

        //Answer action start handler
        Intent answerintent = new Intent(this, SinchService.class);
        answerintent.putExtra(CALL_ID, callId);
        answerintent.putExtra("action_type", 1);
        PendingIntent answerpintent = PendingIntent.getService(this, 1, answerintent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action answerAction = new NotificationCompat.Action(R.drawable.ic_answercall, "answer", answerpintent);
        //Answer action end handler

        mBuilder.addAction(answerAction);
        mBuilder.addAction(declineAction);
        mBuilder.setAutoCancel(true);

        return mBuilder.build();
    }

    public static final String CALL_ID = "CALL_ID";


    /**
     * Returns the fetched photo. If the URL is null, or the fetch throws IOException or
     * IllegalStateException, it returns the logo drawn as a bitmap instead. Any other exception
     * propagates.
     */
    private Bitmap getProfilePhotoAsBitmap(String thumbImg) {

        Bitmap bitmap = null;
        if (thumbImg != null) {

            // thumbImg is a web address: Picasso fetches it (not on the main thread), and the
            // logo stands in when it can't.
            try {
                bitmap = Picasso.get().load(thumbImg).get();
                return bitmap;
            } catch (IOException | IllegalStateException e) {
                return getBitmapFromVectorDrawable(NotificationHelper.this, R.drawable.logo);
            }

        } else {

            bitmap = getBitmapFromVectorDrawable(NotificationHelper.this, R.drawable.logo);
            return bitmap;
        }
    }

    /**
     * Decodes Base64 text with DEFAULT flags into bytes, then into a Bitmap. BitmapFactory returns
     * null if the bytes are not a supported image, and malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static Bitmap decodeImage(String encodedImage) {

        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }


    /**
     * Draws any drawable resource, vector ones included, at its intrinsic size onto an ARGB_8888
     * bitmap. The drawable must report a positive intrinsic width and height, because createBitmap
     * rejects sizes of zero or less.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);

        // Below Lollipop, wrapping with DrawableCompat and mutating gives a separate copy, so
        // changes don't leak into the shared cached drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable paints nothing; here they cover the
        // whole canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


}
