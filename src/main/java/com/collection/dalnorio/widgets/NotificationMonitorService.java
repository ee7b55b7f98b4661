/*
 * Listens for posted and removed status bar notifications and rebroadcasts a summary of each
 * within this app's package. For a posted notification it reads title, text and large icon from
 * the extras. It marks the notification as music when it has a media session token or a custom
 * content view. For such notifications it reads the playback state from the session. When a music
 * notification has no usable title, it inflates the posting app's custom view and walks it for
 * text and an image. The fields hold the data of the notification being processed and are shared
 * with the two view walkers.
 */
package com.collection.dalnorio.widgets;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NotificationMonitorService extends NotificationListenerService {

    /**
     * These three fields are overwritten at the start of each post and then filled further by the
     * view walkers, so they carry only the current notification's data.
     */
    private String notificationTitle;
    private String notificationText;
    private Bitmap largeIconBitmap;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName(); // 使用完整的包名
        // Title and text may be stored as a non-String CharSequence, so they are read as
        // CharSequence; a missing title triggers the view fallback below.
        CharSequence titleSeq = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);
        notificationTitle = titleSeq != null ? titleSeq.toString() : null;
        notificationText = textSeq != null ? textSeq.toString() : null;

        Notification notification = sbn.getNotification();
        // Reset so the previous notification's icon does not carry over when this one has no icon,
        // or an icon that is not a bitmap.
        largeIconBitmap = null;
        if (notification.getLargeIcon() != null) {
            Drawable largeIconDrawable = notification.getLargeIcon().loadDrawable(getApplicationContext());
            if (largeIconDrawable instanceof BitmapDrawable) {
                largeIconBitmap = ((BitmapDrawable) largeIconDrawable).getBitmap();
            }
        }

        Log.d("notification", "onNotificationPosted: " + notification);
        // Stays 0, which equals PlaybackState.STATE_NONE, unless a media session reports a
        // playback state.
        int state = 0;

        // a media session or custom content view marks the notification as music
        boolean isMusic = (extras.getParcelable(Notification.EXTRA_MEDIA_SESSION) != null) || (notification.contentView != null) || (notification.bigContentView != null);
        if(isMusic) {
            if (extras.getParcelable(Notification.EXTRA_MEDIA_SESSION) != null) {
                MediaSession.Token t = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                // A controller on the posted session token gives the live playback state, for
                // example STATE_PLAYING, which is 3.
                MediaController c = new MediaController(this, t);
                PlaybackState playbackState = c.getPlaybackState();
                if (playbackState != null) {
                    state = playbackState.getState();
                    Log.d("notification", "Media: " + playbackState.getState());
                }
            }
            // The view fallback runs only when the title is null or blank. contentView is tried
            // before bigContentView, and at most one of them is walked.
            if (notificationTitle == null || "".equals(notificationTitle.trim())) {
                if (notification.contentView != null) {
                    try {
                        // A context of the posting package lets its layout and resources resolve
                        // when the RemoteViews is applied. NameNotFoundException is only printed,
                        // which leaves the values read from the extras in place.
                        Context packageContext = this.getBaseContext().createPackageContext(notificationPkg, 0);
                        ViewGroup root = (ViewGroup) notification.contentView.apply(packageContext, null);
                        // Text is read before the image; both walks use the same inflated tree.
                        extractMusicInfoFromView(root);
                        extractMusicImageFromView(root);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (notification.bigContentView != null) {
                    try {
                        Context packageContext = this.getBaseContext().createPackageContext(notificationPkg, 0);
                        ViewGroup root = (ViewGroup) notification.bigContentView.apply(packageContext, null);
                        extractMusicInfoFromView(root);
                        extractMusicImageFromView(root);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Log.d("notification", "post: " + notificationTitle + "\n" + notificationText + "\n" + notificationPkg + "\n" + largeIconBitmap + "\n" + isMusic);
        Intent intent = new Intent("notification-event");
        intent.putExtra("title", notificationTitle);
        intent.putExtra("text", notificationText);
        intent.putExtra("notificationPkg", notificationPkg);
        // The bitmap goes as a Parcelable extra. It is null when neither the large icon nor the
        // view walk gave a BitmapDrawable.
        intent.putExtra("largeIconBitmap", largeIconBitmap);
        intent.putExtra("isMusic", isMusic);
        intent.putExtra("musicState", state);
        // Setting the package means only receivers inside this app get the event.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName(); // 使用完整的包名

        // Removal carries only the posting package name, with no title or text.
        Intent intent = new Intent("notification-remove");
        intent.putExtra("notificationPkg", notificationPkg);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Depth-first walk that fills an empty title first, then an empty text, using non-blank
     * TextView texts in layout order. Example: with both fields empty, children Song, Artist and
     * Album give title Song and text Artist, and the loop breaks at Album. A break ends only the
     * current level. Outer levels keep scanning but assign nothing more, since both fields are
     * already set.
     */
    private void extractMusicInfoFromView(ViewGroup viewGroup) {
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View child2 = viewGroup.getChildAt(j);
            if (child2 instanceof TextView) {
                String text = ((TextView) child2).getText().toString().trim();
                if (!text.isEmpty()) {
                    if (notificationTitle == null || notificationTitle.isEmpty()) {
                        notificationTitle = text;
                    } else if (notificationText == null || notificationText.isEmpty()) {
                        notificationText = text;
                    } else {
                        break;
                    }
                }
            } else if (child2 instanceof ViewGroup) {
                extractMusicInfoFromView((ViewGroup) child2);
            }
        }
    }

    /**
     * Checks only the root's direct children, not nested groups. It takes the bitmap of the first
     * ImageView holding a BitmapDrawable, replacing any large icon read from the extras.
     */
    private void extractMusicImageFromView(ViewGroup viewGroup) {
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View child2 = viewGroup.getChildAt(j);
            if (child2 instanceof ImageView) {
                Drawable drawable = ((ImageView) child2).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    largeIconBitmap = ((BitmapDrawable) drawable).getBitmap();
                    break;
                }
            }
        }
    }

}
