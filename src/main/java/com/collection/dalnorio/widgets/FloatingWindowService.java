/*
 * Keeps one overlay window whose content and geometry follow a set of fields. onCreate loads those
 * fields from the editor's preference files, inflates all three layouts once, adds a single
 * FrameLayout to the WindowManager, and only then registers the receiver. From then on each
 * broadcast updates fields and, except PermissionSwitch, ends in refresh, which picks one layout
 * by priority and recomputes size and position. Style and decoration are reapplied separately by
 * applyStyle and applyDecoration, because refresh leaves them alone. mWindowManager doubles as the
 * flag that the window was added, which refresh and onDestroy both check.
 */
package com.collection.dalnorio.widgets;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.collection.dalnorio.R;
import com.collection.dalnorio.customview.PermissionView;
import com.collection.dalnorio.databinding.LayoutFloatingWidget1Binding;
import com.collection.dalnorio.databinding.LayoutFloatingWidget2Binding;
import com.collection.dalnorio.databinding.LayoutFloatingWidgetBinding;
import com.collection.dalnorio.util.AppInfo;

/**
 * The floating island: a bar over other apps, styled by the Island editor sections (their
 * preferences at start, their broadcasts after). Idle it is the chosen shape (layout_floating_widget);
 * it opens (layout_floating_widget_2) for the latest notification of a chosen app, for the music
 * playing (function switch aSwitch3) or while charging (aSwitch2); a tap on the music opens its
 * controls (layout_floating_widget_1). AdjustView's values are percentages: width of the screen,
 * height of MAX_HEIGHT_DP, and x and y of the room left beside and under the bar.
 */
public class FloatingWindowService extends Service {

    /**
     * This is the height in dp at a height setting of 100, and also the capsule corner radius.
     */
    private static final int MAX_HEIGHT_DP = 120;
    /**
     * An action listed here but missing from the receiver's switch still leads to refresh, since
     * the switch has no default.
     */
    private static final String[] ACTIONS = {"PermissionSwitch", "SwitchValues", "SeekBarValues", "ShapeValue",
            "ColorValue", "DecorationValue", "AppsChange", "notification-event", "notification-remove",
            Intent.ACTION_BATTERY_CHANGED};

    /** set once the bar is shown */
    private WindowManager mWindowManager;
    /**
     * One LayoutParams object serves the window's whole life: onCreate sets type, flags, format
     * and gravity once, and refresh rewrites size and position.
     */
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    /**
     * This is the only view added to the WindowManager; refresh swaps which of the three inflated
     * roots it holds.
     */
    private FrameLayout mWindow;
    private LayoutFloatingWidgetBinding mNormal;
    private LayoutFloatingWidget2Binding mIsland;
    private LayoutFloatingWidget1Binding mControls;

    /**
     * These are percentages as stored by AdjustView, turned into pixels only in refresh.
     */
    private int mWidth, mHeight, mX, mY;
    /** a drawable id, or 0 for the plain capsule */
    private int mShape;
    private int mColor;
    /** an array of animation frames, or 0 for none */
    private int mDecorationId;
    /**
     * mControlsOpen is set by a tap on the music row and cleared by the back button or when the
     * music notification is removed.
     */
    private boolean mShowBattery, mShowMusic, mCharging, mControlsOpen;
    /** packages of the message and of the music shown, null when none */
    private String mMessagePkg, mMusicPkg;

    /**
     * Registered without a handler, so it runs on the main thread alongside onCreate and the click
     * listeners and can touch views and fields directly.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "PermissionSwitch":
                    // Only a false or missing aSwitch4 stops the service; a true one changes
                    // nothing and skips refresh.
                    if (!intent.getBooleanExtra("aSwitch4", false)) {
                        stopSelf();
                    }
                    return;
                case "SwitchValues":
                    mShowBattery = intent.getBooleanExtra("aSwitch2", false);
                    mShowMusic = intent.getBooleanExtra("aSwitch3", false);
                    break;
                case "SeekBarValues":
                    // A missing extra keeps the current value, so a broadcast may carry just the
                    // values that changed.
                    mWidth = intent.getIntExtra("widthValue", mWidth);
                    mHeight = intent.getIntExtra("heightValue", mHeight);
                    mX = intent.getIntExtra("xValue", mX);
                    mY = intent.getIntExtra("yValue", mY);
                    break;
                case "ShapeValue":
                    // A missing shape falls back to 0, the plain capsule, unlike the colour, which
                    // keeps its current value.
                    mShape = intent.getIntExtra("shape", 0);
                    applyStyle();
                    break;
                case "ColorValue":
                    mColor = intent.getIntExtra("color", mColor);
                    applyStyle();
                    break;
                case "DecorationValue":
                    mDecorationId = intent.getIntExtra("decorationId", 0);
                    applyDecoration();
                    break;
                case "AppsChange":
                    // The shown message is dropped when its app has left the chosen list, so
                    // refresh falls through to music, charge or idle.
                    if (mMessagePkg != null && !isChosen(mMessagePkg)) {
                        mMessagePkg = null;
                    }
                    break;
                case "notification-event":
                    showNotification(intent);
                    break;
                case "notification-remove":
                    String pkg = intent.getStringExtra("notificationPkg");
                    // Both checks run, as one package can be the source of both the message and
                    // the music.
                    if (pkg != null && pkg.equals(mMessagePkg)) {
                        mMessagePkg = null;
                    }
                    if (pkg != null && pkg.equals(mMusicPkg)) {
                        mMusicPkg = null;
                        // The controls close with the music, so the next song starts on the island
                        // row rather than on the controls.
                        mControlsOpen = false;
                    }
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    // FULL counts as charging too, so the charge row can stay at 100%.
                    mCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                    // The level is scaled to a percentage: level 45 of scale 100 gives 45, and
                    // level 3 of scale 5 gives 60. Math.max stops a zero scale from dividing by
                    // zero.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
                    mIsland.batteryTv.setText(level + "%");
                    mIsland.batteryStatus.setText(mCharging ? R.string.lib_battery_level_charging : R.string.lib_battery_level_status);
                    break;
            }
            refresh();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // started again by the system after the access was taken back: nothing may be shown
        if (!PermissionView.checkFloatPermission(this)) {
            stopSelf();
            return;
        }
        // With no saved values, the bar takes half the screen width and half of MAX_HEIGHT_DP,
        // centred (x 50) at the top (y 0).
        SharedPreferences adjust = getSharedPreferences("AdjustView", MODE_PRIVATE);
        mWidth = adjust.getInt("widthValue", 50);
        mHeight = adjust.getInt("heightValue", 50);
        mX = adjust.getInt("xValue", 50);
        mY = adjust.getInt("yValue", 0);
        mShape = getSharedPreferences("ShapeView", MODE_PRIVATE).getInt("shape", 0);
        mColor = getSharedPreferences("IslandColorView", MODE_PRIVATE).getInt("color", Color.BLACK);
        mDecorationId = getSharedPreferences("DecorationView", MODE_PRIVATE).getInt("decorationId", 0);
        SharedPreferences function = getSharedPreferences("FunctionView", MODE_PRIVATE);
        mShowBattery = function.getBoolean("aSwitch2", false);
        mShowMusic = function.getBoolean("aSwitch3", false);

        // All three layouts are inflated once and kept. refresh only moves one of them into
        // mWindow, so their views and listeners survive each switch.
        mWindow = new FrameLayout(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        mNormal = LayoutFloatingWidgetBinding.inflate(inflater, mWindow, false);
        mIsland = LayoutFloatingWidget2Binding.inflate(inflater, mWindow, false);
        mControls = LayoutFloatingWidget1Binding.inflate(inflater, mWindow, false);
        mIsland.musicLl.setOnClickListener(v -> {
            mControlsOpen = true;
            refresh();
        });
        mControls.musicBack.setOnClickListener(v -> {
            mControlsOpen = false;
            refresh();
        });
        // Each button sends a down then an up key event through AudioManager, which passes them to
        // the active media session.
        mControls.musicPrevious.setOnClickListener(v -> mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        mControls.musicPlay.setOnClickListener(v -> mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY));
        mControls.musicPause.setOnClickListener(v -> mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE));
        mControls.musicNext.setOnClickListener(v -> mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT));

        // TYPE_APPLICATION_OVERLAY exists from Android O; older releases use TYPE_PHONE.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE leaves key input with the app below while taps on the bar still reach it.
        // NO_LIMITS lets the window be placed beyond the usual screen bounds.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.format = PixelFormat.TRANSLUCENT;
        // TOP|START makes x and y offsets from the top-left corner, which the percentage maths in
        // refresh relies on.
        mParams.gravity = Gravity.TOP | Gravity.START;
        // These run before addView. refresh skips updateViewLayout while mWindowManager is null,
        // because updating a window not yet added would throw.
        applyStyle();
        applyDecoration();
        refresh();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.addView(mWindow, mParams);
        // This is assigned only after addView returns, so onDestroy undoes the view and receiver
        // only when onCreate got this far.
        mWindowManager = wm;
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // The receiver is registered last, so no broadcast reaches refresh before the bindings and
        // window exist.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // runs again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when onCreate stopped early. In that case neither the receiver nor the view
        // was registered, and unregistering would throw.
        if (mWindowManager != null) {
            unregisterReceiver(mReceiver);
            mWindowManager.removeView(mWindow);
        }
    }

    /**
     * Music notifications update the music views whichever app sends them. Other notifications
     * count only from chosen apps and replace the shown message.
     */
    private void showNotification(Intent intent) {
        String pkg = intent.getStringExtra("notificationPkg");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        Bitmap icon = intent.getParcelableExtra("largeIconBitmap");
        if (intent.getBooleanExtra("isMusic", false)) {
            mMusicPkg = pkg;
            // Only STATE_PLAYING animates the flippers and shows pause. Paused, buffering or a
            // missing state show play.
            boolean playing = intent.getIntExtra("musicState", 0) == PlaybackState.STATE_PLAYING;
            mIsland.musicTextView.setText(title);
            mControls.tvSong.setText(title);
            mControls.tvSinger.setText(text);
            setIcon(mIsland.musicIcon, icon, pkg);
            setIcon(mControls.ivSong, icon, pkg);
            for (ViewFlipper gif : new ViewFlipper[]{mIsland.musicGif, mControls.musicGif}) {
                if (playing) {
                    gif.startFlipping();
                } else {
                    gif.stopFlipping();
                }
            }
            mControls.musicPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
            mControls.musicPause.setVisibility(playing ? View.VISIBLE : View.GONE);
        } else if (isChosen(pkg)) {
            mMessagePkg = pkg;
            mIsland.wechatTitle.setText(title);
            mIsland.wechatTextView.setText(text);
            setIcon(mIsland.wechatIcon, icon, pkg);
        }
    }

    /**
     * Reads AppInfo.mSelectedApps at call time, so changes to that list apply on the next
     * notification or AppsChange.
     */
    private static boolean isChosen(String pkg) {
        for (AppInfo app : AppInfo.mSelectedApps) {
            if (app.mPackageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the notification's large icon. Otherwise it uses the app's icon, or leaves the view
     * blank when the package is not installed.
     */
    private void setIcon(ImageView iv, Bitmap icon, String pkg) {
        if (icon != null) {
            iv.setImageBitmap(icon);
            return;
        }
        try {
            iv.setImageDrawable(getPackageManager().getApplicationIcon(pkg));
        } catch (PackageManager.NameNotFoundException e) {
            iv.setImageDrawable(null);
        }
    }

    private void mediaKey(int keyCode) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * The shape and colour: the idle bar takes the shape's outline, the open ones a capsule.
     */
    private void applyStyle() {
        // Shape id 0 gets a capsule. Other drawables are mutated before tinting so the tint stays
        // off other users of the same resource.
        Drawable shape = mShape == 0 ? capsule() : ContextCompat.getDrawable(this, mShape).mutate();
        shape.setTint(mColor);
        mNormal.normalShape.setBackground(shape);
        mIsland.contentLayout.setBackground(capsule());
        mControls.getRoot().setBackground(capsule());
        // The text contrasts with the bar: black (luminance 0) gets white text and white
        // (luminance 1) gets black text.
        int textColor = ColorUtils.calculateLuminance(mColor) > 0.5 ? Color.BLACK : Color.WHITE;
        for (TextView tv : new TextView[]{mIsland.wechatTitle, mIsland.wechatTextView, mIsland.musicTextView,
                mIsland.batteryTv, mIsland.batteryStatus, mControls.tvSong, mControls.tvSinger}) {
            tv.setTextColor(textColor);
        }
    }

    private Drawable capsule() {
        GradientDrawable capsule = new GradientDrawable();
        capsule.setColor(mColor);
        // The radius equals the bar's full height at a setting of 100, for example 360 px at
        // density 3.
        capsule.setCornerRadius(MAX_HEIGHT_DP * getResources().getDisplayMetrics().density);
        return capsule;
    }

    private void applyDecoration() {
        ViewFlipper flipper = mIsland.decorationTop;
        // Old frames go first, so a new decoration replaces the last one instead of adding to it.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (mDecorationId != 0) {
            // mDecorationId must name a typed array of drawable ids; each entry becomes one frame.
            TypedArray frames = getResources().obtainTypedArray(mDecorationId);
            for (int i = 0; i < frames.length(); i++) {
                ImageView frame = new ImageView(this);
                frame.setImageResource(frames.getResourceId(i, 0));
                flipper.addView(frame);
            }
            frames.recycle();
            flipper.startFlipping();
        }
        flipper.setVisibility(mDecorationId != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows what there is to show, by priority: the music controls when opened, a message, the
     * music, the charge, else the idle bar; then sizes and places the window.
     */
    private void refresh() {
        // A message wins over music, and music wins over charge. Each flag is false when a higher
        // one holds, so at most one island row shows.
        boolean message = mMessagePkg != null;
        boolean music = !message && mShowMusic && mMusicPkg != null;
        boolean battery = !message && !music && mShowBattery && mCharging;
        View content;
        // The controls need music both enabled and present; otherwise a leftover mControlsOpen is
        // ignored.
        if (mControlsOpen && mShowMusic && mMusicPkg != null) {
            content = mControls.getRoot();
        } else if (message || music || battery) {
            mIsland.messagesLl.setVisibility(message ? View.VISIBLE : View.GONE);
            mIsland.musicLl.setVisibility(music ? View.VISIBLE : View.GONE);
            mIsland.batteryLl.setVisibility(battery ? View.VISIBLE : View.GONE);
            content = mIsland.getRoot();
        } else {
            content = mNormal.getRoot();
        }
        // The view is swapped only when the content changes, so an unchanged view is not removed
        // and re-added.
        if (content.getParent() != mWindow) {
            mWindow.removeAllViews();
            mWindow.addView(content);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, 1080 px wide and mWidth 50 gives 540. Density 3 and mHeight 50 gives 360 *
        // 50 / 100 = 180. Math.max keeps a 0% setting at one pixel.
        int width = Math.max(1, dm.widthPixels * mWidth / 100);
        int height = Math.max(1, (int) (MAX_HEIGHT_DP * dm.density) * mHeight / 100);
        mParams.width = width;
        mParams.height = content == mControls.getRoot() ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        // The bar is placed within the space left over: mX 50 gives (1080 - 540) * 50 / 100 = 270,
        // centred, while mY 0 keeps it at the top and 100 puts it at the bottom.
        mParams.x = (dm.widthPixels - width) * mX / 100;
        mParams.y = (dm.heightPixels - height) * mY / 100;
        // This is null during onCreate's first call, before the window is added.
        if (mWindowManager != null) {
            mWindowManager.updateViewLayout(mWindow, mParams);
        }
    }
}
