/*
 * Shows one bitmap on a SurfaceView and lets the user drag it with one finger and zoom and rotate
 * it with two, drawing only when repaint is called rather than from a render thread. The image
 * setters and setImageUri replace bitmapTmp and call init, which resets the transform;
 * surfaceCreated then fits the scale to the view and optional mask through adjustPhoto. Touch
 * handling keeps finger positions in hm, updates the shared fields currScale, angle, baseX and
 * baseY, and calls repaint, which locks the holder's canvas and runs draw. draw combines centring,
 * scale, rotation and pan into one matrix and passes it, with the bitmap, to the listener.
 */
package com.midelor.photoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.midelor.photoframe.CropPhotoActivity;
import com.midelor.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Divisor for pinch zoom: the change in finger distance divided by (500 / distanceScale) is
     * the scale step, so with distanceScale 1, fingers moving 50 px further apart add 0.1.
     */
    private static final int DISTANCE_SCALE_RATE = 500;

    private static final float CURRSCALE_DEFAULT = 1.0f;
    private static final String TAG = "MySurfaceView";
    private Paint paint;
    private Bitmap bitmap;
    private Bitmap bitmapTmp;
    private float currScale = CURRSCALE_DEFAULT;
    /**
     * Set by adjustPhoto to the fitted scale, so each pinch step is proportional to that scale
     * rather than a fixed amount.
     */
    private float distanceScale = 1.0f;
    /**
     * Unscaled bitmap size, read in init and used by adjustPhoto and draw.
     */
    private float PicWidth;
    private float PicHeight;
    /**
     * Degrees of rotation about the view centre, accumulated from two-finger twists.
     */
    private float angle = 0;
    /**
     * Pan offset in view pixels from one-finger drags, applied after scaling and rotation.
     */
    private float baseX;
    private float baseY;
    //手指按下的点
    private HashMap<Integer, BNPoint> hm = new HashMap<Integer, BNPoint>();
    /**
     * Finger separation at the previous pinch event, compared with the current one to get each
     * zoom step.
     */
    private float distance = 0.0f;
    /**
     * Zoom limits checked in onTouchEvent; adjustPhoto overwrites maxScale with twice the fit
     * scale, so a value from setMaxScale lasts only until the surface is created.
     */
    private float minScale = 0.25f;
    private float maxScale = 2.0f;
    /**
     * Crop mask size in pixels; zero leaves adjustPhoto fitting to the view alone.
     */
    private float maskWidth;
    private float maskHeight;
    private ModifyMySurfaceViewListener listener;
    private CropPhotoActivity cropPhotoActivity;

    public MySurfaceView(Context context) {
        this(context,null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        getHolder().addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Gives PicWidth and PicHeight a size before any image has been set.
        bitmapTmp = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888); //默认设置一个黑色背景图
        //设置完需要调用一次
        init();
    }

    /**
     * The scale is not refitted here; adjustPhoto runs only from surfaceCreated.
     */
    public void setImageRourcese(int res){
        bitmapTmp = BitmapFactory.decodeResource(getResources(),res);
        init();
    }

    public void setImageBitmap(Bitmap bitmap) {
        bitmapTmp = bitmap;
        init();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Takes effect on the next adjustPhoto call, which runs when the surface is created.
     */
    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
    }

    /**
     * 按EXIF方向旋转图片，超出视图时按屏幕宽度缩放
     */
    public void setImageUri(Uri uri) {
        ExifInterface exif;
        int result = 0;
        try {
            // From API 24 ExifInterface can read a stream, so content URIs work; older versions
            // need a file path taken from the URI.
            if (Build.VERSION.SDK_INT >= 24) {
                InputStream in = this.getContext().getContentResolver().openInputStream(uri);
                try {
                    exif = new ExifInterface(in);
                } finally {
                    IOUtil.close(in);
                }
            } else {
                exif = new ExifInterface(uri.getPath());
            }
            // A missing tag yields 0, which no case below matches, so the image stays unrotated;
            // an IOException leaves result at 0 with the same effect.
            result
                    = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        Log.d(TAG, "result==" + result);
        int rotation = 0;
        // Only the three pure rotations are handled; any other orientation value leaves rotation
        // at 0.
        switch (result) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            // The connection in the pair may be null; the finally block disconnects it only when
            // set, after closing the stream.
            Pair<InputStream, HttpURLConnection> pair = FileUtil.readWallpaper(getContext(), uri);
            in = pair.first;
            conn = pair.second;
            bitmapTmp = BitmapFactory.decodeStream(in);
            // On a failed decode the blank placeholder is restored without calling init, so the
            // previous PicWidth and PicHeight stay.
            if (bitmapTmp == null) {
                Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
                bitmapTmp = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
                return;
            }
            Matrix mtx = new Matrix();
            mtx.setRotate(rotation, getWidth() / 2, getHeight() / 2);
            // createBitmap sizes its output to the rotated bounds, so a 90 or 270 degree rotation
            // swaps width and height.
            bitmapTmp = Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.getWidth(), bitmapTmp.getHeight(), mtx, false);
            // If either side exceeds the view, the image is scaled to the screen width keeping its
            // aspect ratio; e.g. 4000x3000 on a 1080-pixel-wide screen becomes 1080x810. Before
            // layout getWidth() is 0, so any image takes this path.
            if (bitmapTmp.getWidth() > getWidth() || bitmapTmp.getHeight() > getHeight()) {
                int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
                int height = bitmapTmp.getHeight() * width / bitmapTmp.getWidth();
                bitmapTmp = Bitmap.createScaledBitmap(bitmapTmp, width, height, false);
            }
            if (bitmapTmp == null) {
                Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
                bitmapTmp = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
            } else {
                init();
            }
        } catch (Exception e) {
            // Any failure is only logged; the finally block still closes the stream and
            // connection.
            e.printStackTrace();
        } finally {
            IOUtil.close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * 设置完需要调用一次
     */
    private void init() {
        // Resets zoom, rotation and pan and reads the new image size; currScale stays 1 until
        // adjustPhoto refits it.
        currScale = CURRSCALE_DEFAULT;
        angle = 0;
        distance = 0.0f;
        baseX = 0.0f;
        baseY = 0.0f;
        PicHeight = bitmapTmp.getHeight();
        PicWidth = bitmapTmp.getWidth();
        Log.d(TAG, "---PicWidth==" + PicWidth);

    }

    /**
     * currScale becomes the smaller of the height and width ratios (w holds the height ratio, h
     * the width ratio), so the whole image fits; e.g. 1000x2000 in a 1080x1920 view gives
     * min(0.96, 1.08) = 0.96. A mask caps it at the larger mask ratio: an 800x800 mask gives
     * max(0.8, 0.4) = 0.8, so currScale becomes 0.8.
     */
    private void adjustPhoto() {
        float w = getHeight() / PicHeight;
        float h = getWidth() / PicWidth;
        currScale = Math.min(w, h);
        if (maskWidth > 0 && maskHeight > 0) {
            float scaleX = maskWidth / PicWidth;
            float scaleY = maskHeight / PicHeight;
            float maskScale = Math.max(scaleX, scaleY);
            currScale = Math.min(currScale, maskScale);
        }
        distanceScale = currScale;
        Log.d(TAG, "currScale==" + currScale);
        Log.d(TAG, "getHeight()==" + getHeight());
        //最大放大到适配比例的两倍
        maxScale = Math.min(w, h) * 2;
    }

    /**
     * setConcat(a, b) applies b first, so the image is scaled, shifted to the centre, rotated
     * about the view centre and finally panned.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //每次画的时候都清空画布，设置为纯黑
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);

        //计算出图片在屏幕中央需要移动的位置
        float PicScaleWidth = currScale * PicWidth;
        float PicScaleHeight = currScale * PicHeight;

        // Offset that centres the scaled image; e.g. a 1080-wide view and a 960-wide scaled image
        // give tmpBaseX 60, and it goes negative when the image is larger than the view.
        float tmpBaseX = (this.getWidth() - PicScaleWidth) / 2;
        float tmpBaseY = (this.getHeight() - PicScaleHeight) / 2;

        Matrix matrix1 = new Matrix();
        matrix1.setTranslate(tmpBaseX, tmpBaseY);

        Matrix matrix2 = new Matrix();
        matrix2.setScale(currScale, currScale);

        Matrix matrix3 = new Matrix();
        matrix3.setRotate(angle, this.getWidth() / 2, this.getHeight() / 2);

        Matrix matrix4 = new Matrix();
        matrix4.setTranslate(baseX, baseY);

        Matrix tmp1 = new Matrix();
        tmp1.setConcat(matrix1, matrix2);

        Matrix tmp2 = new Matrix();
        tmp2.setConcat(matrix3, tmp1);

        Matrix tmp3 = new Matrix();
        tmp3.setConcat(matrix4, tmp2);


        if (bitmap != null) {
            Log.d(TAG, "angle==" + angle);
            canvas.drawBitmap(bitmap, tmp3, paint);
            Log.d(TAG, "mzzz" + tmp3);
            // The listener receives the same matrix used on screen, then the centring offset,
            // which excludes the pan.
            if (listener != null) {
                listener.modifyMySurfaceView(bitmap, tmp3);
                listener.getXY(tmpBaseX, tmpBaseY);
            }
        } else {
            canvas.drawBitmap(bitmapTmp, tmp3, paint);
            Log.d(TAG, "mzzz" + tmp3);
            if (listener != null) {
                listener.modifyMySurfaceView(bitmapTmp, tmp3);
                listener.getXY(tmpBaseX, tmpBaseY);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed, since the method always returns true.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                //将屏幕上的点存放到hashmap中
                int downIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                BNPoint pTmp = new BNPoint(event.getX(downIndex), event.getY(downIndex));
                hm.put(downIndex, pTmp);
                // Recording the starting separation here keeps the first move from causing a jump
                // in zoom.
                if (hm.size() == 2) {
                    distance = BNPoint.calDistance(hm.get(0), hm.get(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // Rebuilds hm from the remaining pointers renumbered from 0, so after one of two
                // fingers lifts, the other continues as a drag from its current position.
                hm.clear();
                for (int i = 0, j = 0; i < event.getPointerCount(); i++) {
                    if (i != upIndex) {
                        hm.put(j++, new BNPoint(event.getX(i), event.getY(i)));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                hm.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                //更新手指按下的屏幕id对应的触摸点
                for (int key : hm.keySet()) {
                    try {
                        BNPoint pTmp1 = hm.get(key);
                        //在这里抛出异常
                        pTmp1.setLocation(event.getX(key), event.getY(key));
                    } catch (Exception e) {
                        break;
                    }
                }

                //如果是双指操作
                if (hm.size() == 2) {
                    Log.d(TAG, "双指操作");
                    BNPoint point1 = hm.get(0);
                    BNPoint point2 = hm.get(1);

                    if (point1 == null || point2 == null)
                        break;
                    float currDirs = BNPoint.calDistance(point1, point2);
                    Log.d(TAG, "currDirs==" + currDirs + "--distance==" + distance + "--DISTANCE_SCALE_RATE==" + DISTANCE_SCALE_RATE + "--distanceScale==" + distanceScale);
                    Log.d(TAG, "distance==" + distance);
                    // Zoom step: fingers moving from 200 to 250 px apart with distanceScale 0.5
                    // add 50 / (500 / 0.5) = 0.05. A step that would leave the min–max range is
                    // undone rather than clamped.
                    currScale += (currDirs - distance) / (DISTANCE_SCALE_RATE / distanceScale);
                    Log.i("xxxx", "currScale: " + currScale + ", minScale: " + minScale);
                    if (currScale > maxScale || currScale < minScale) //控制放到和缩小时图片的倍数
                        currScale -= (currDirs - distance) / (DISTANCE_SCALE_RATE / distanceScale);
                    // Stored on every move so each step uses only the change since the previous
                    // event.
                    distance = currDirs;

                    //计算点与点之间旋转的角度
                    if (point1.hasOld || point2.hasOld) {
                        // Rotation is the change in angle of the line joining the two fingers
                        // between their previous and current positions.
                        double dis1 = Math.atan2(point1.oldY - point2.oldY, point1.oldX - point2.oldX);
                        double dis2 = Math.atan2(point1.y - point2.y, point1.x - point2.x);
                        double dis3 = dis2 - dis1;
                        float a = angle + (float) Math.toDegrees(dis3);
                        // A new total within ±0.5 degrees is discarded and the previous angle
                        // kept.
                        if (Math.abs(a) > 0.5) {
                            angle = a;
                        }
                    }
                    repaint();
                } else if (hm.size() == 1) {
                    //如果是单指操作
                    Log.d(TAG, "单指操作");
                    Log.d(TAG, "hm.size() == 1");
                    BNPoint point = hm.get(0);
                    if (point != null) {
                        if (point.hasOld) {
                            // Pan adds the finger's movement since its previous position.
                            baseX += (point.x - point.oldX);
                            baseY += (point.y - point.oldY);
                        }
                    }
                    repaint(); //重绘
                }

                break;
        }
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        // Also gives the first draw after creation, since the surface reports its size after
        // surfaceCreated.
        repaint();
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        Log.d(TAG, "我是surfaceCreated...");
        // Refits the scale each time the surface is created, replacing any pinch zoom but keeping
        // angle and pan.
        adjustPhoto();
    }

    public void repaint() { //重绘操作
        SurfaceHolder holder = this.getHolder();
        //核心部分：每次绘制图片的时候先加个同步锁holder，防止绘制的时候，别的线程同时要绘制。
        Canvas canvas = holder.lockCanvas();
        try {
            synchronized (holder) {
                this.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    /**
     * Renders the current frame, black background included, into an offscreen bitmap of the view's
     * size; the view must be laid out, since createBitmap rejects a zero width or height.
     */
    public Bitmap getSurfaceViewBitmap() {
        Bitmap bm = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        draw(canvas);
        return bm;
    }

    public void setActivity(CropPhotoActivity cropPhotoActivity) {
        this.cropPhotoActivity = cropPhotoActivity;
    }

    public void setModifyMySurfaceViewListener(ModifyMySurfaceViewListener listener) {
        this.listener = listener;
    }

    /**
     * Called by draw on every frame, on the thread that calls repaint.
     */
    public interface ModifyMySurfaceViewListener {
        void modifyMySurfaceView(Bitmap bitmap, Matrix m);

        void getXY(float x, float y);
    }
}
