/*
 * Static helpers that build and reshape Android bitmaps: masking an image to a circle, a scaled
 * mask or rounded outlines, recolouring it, filling solid rounded rectangles, circles and
 * gradients, cropping to a frame ratio or an inscribed circle, and rendering text. The masking
 * methods follow one order: create an empty ARGB_8888 bitmap of the source's size, draw an opaque
 * shape on it, then draw the source with SRC_IN so that only source pixels inside the shape
 * survive. Each method allocates its own bitmaps and keeps no state between calls. Several methods
 * read a corner radius or size in pixels from a dimension resource, so they need a Context.
 */
package com.dalnorio.lib.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.dalnorio.lib.base.drawable.RoundCornerShapeDrawable;

public class BitmapUtil {

    /**
     * The output keeps the source size. The shape is drawn first in opaque green so that its alpha
     * defines the mask, and then the source is drawn with SRC_IN. With a null mask the circle is
     * centred and its radius is half the width, so a 200x100 source gets a circle of radius 100
     * centred at (100,50), cut off at the top and bottom of the canvas.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Bitmap mask){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setColor(0xff00ff00);
        if (mask == null) {
            canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        }else {
            // The mask is scaled to cover the whole source (see ScaleImgMax) and drawn from the
            // top-left, so any overflow past the right or bottom edge falls outside the canvas and
            // is lost.
            canvas.drawBitmap(ScaleImgMax(mask,bitmap.getWidth(),bitmap.getHeight()),0,0,paint);
        }
        // The xfermode must be set only after the shape is drawn: the shape has to go down with
        // normal blending so that it becomes the destination the source is composited against.
        paint.setXfermode(mode);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Scales uniformly by the larger of the two ratios, so the result covers tmpW x tmpH and
     * overflows on one axis. For example, a 100x50 image with a target of 200x200 gives scaleW 2,
     * scaleH 4 and maxS 4, so the result is 400x200. Filtered scaling is on.
     */
    public static Bitmap ScaleImgMax(Bitmap img, int tmpW, int tmpH){
        int bmpW = img.getWidth();
        int bmpH = img.getHeight();
        float scaleW = (float) tmpW / bmpW;
        float scaleH = (float) tmpH / bmpH;
        float maxS = Math.max(scaleW, scaleH);
        Matrix matrix = new Matrix();
        matrix.postScale(maxS, maxS); // 长和宽放大缩小的比例
        img = Bitmap.createBitmap(img, 0, 0, bmpW, bmpH, matrix, true);
        return img;
    }


    /**
     * The SRC_IN colour filter replaces the colour of every drawn pixel with color but keeps the
     * source alpha. The result is the silhouette of sourceBitmap filled with a single colour, on a
     * new bitmap of the same size.
     */
    public static Bitmap changeColorBitmap(Bitmap sourceBitmap, int color) {

        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(colorFilter);
        int w2 = sourceBitmap.getWidth();
        int h2 = sourceBitmap.getHeight();
        // A null source rect draws the whole source into a destination rect of the same size, so
        // no scaling happens.
        canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, w, h), paint);
        return bitmap;
    }

    /**
     * Truncates the coordinates to int and clamps them into the bitmap, so a touch outside it
     * returns the nearest edge pixel. For example, x = -3.7 truncates to -3 and clamps to 0, and x
     * = width + 5 becomes width - 1.
     */
    public static int getBitmapPxColor(Bitmap bitmap, float x, float y){
        int pX = (int)x;
        int pY = (int)y;
        if (pX < 0){
            pX = 0;
        }
        if (pY < 0){
            pY = 0;
        }
        if (pX >= bitmap.getWidth()){
            pX = bitmap.getWidth() - 1;
        }
        if (pY >= bitmap.getHeight()){
            pY = bitmap.getHeight() - 1;
        }
        return bitmap.getPixel(pX, pY);
    }

    /**
     * Fills an anti-aliased width x height rounded rectangle of bgColor with both corner radii
     * equal to round. The corners outside the shape stay transparent, and the result depends only
     * on width, height, round and bgColor.
     */
    public static Bitmap getRoundBitmap(Context context, int width,int height,int round, int borderWidth,
                                        int bgColor, int borderColor, int iconid) {

        // 绘制圆角
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), round, round, paint);
        return roundBitmap;
    }


    /**
     * Does the same drawing as the Context overload: an anti-aliased rounded rectangle of bgColor
     * whose corners are left transparent.
     */
    public static Bitmap getRoundBitmap(int width,int height,int round,  int bgColor) {

        // 绘制圆角
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), round, round, paint);
        return roundBitmap;
    }

    /**
     * // 绘制圆角
     * @param context
     * @param id
     * @param dimenID
     * @return
     */
    public static Bitmap getRoundBitmap(Context context, int id, int dimenID) {
        // decodeResource returns the image scaled for the screen density. If decoding yields null,
        // the Bitmap overload throws inside its try block and hands the null back.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        return getRoundBitmap(context, bitmap, dimenID);
    }

    /**
     * // 绘制圆角
     * @param context
     * @param bitmap
     * @param dimenID
     * @return
     */
    public static Bitmap getRoundBitmap(Context context, Bitmap bitmap, int dimenID) {
        // A black anti-aliased round rect of radius roundPx is drawn on a transparent bitmap, and
        // then the source is drawn over it with SRC_IN. Any exception, such as a missing dimension
        // resource or a null bitmap, makes the method return the input bitmap without rounding.
        try {
            Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF RectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            float roundPx = context.getResources().getDimensionPixelSize(dimenID);
            paint.setAntiAlias(true);
            // Clears to fully transparent, so the corners outside the round rect are still
            // see-through after compositing.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(RectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return roundBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * 创建圆角Drawable
     * @param context
     * @param bitmap
     * @param dimenID
     * @return
     */
    public static Drawable getRoundDrawable(Context context, Bitmap bitmap, int dimenID){
        // All four corner sizes come from dimenID in pixels. No new bitmap is produced here; the
        // bitmap is only handed to the shape drawable.
        RoundCornerShapeDrawable roundCornerShapeDrawable =
                new RoundCornerShapeDrawable(ShapeAppearanceModel
                        .builder()
                        .setTopLeftCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .setTopRightCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .setBottomRightCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .setBottomLeftCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .build());
        roundCornerShapeDrawable.setBitmap(bitmap);
        return roundCornerShapeDrawable;
    }

    /**
     * 创建顶部圆角Drawable
     * @param context
     * @param bitmap
     * @param dimenID
     * @return
     */
    public static Drawable getTopRoundDrawable(Context context, Bitmap bitmap, int dimenID){
        // Unlike getRoundDrawable, the two bottom corner sizes are 0, so only the top corners are
        // rounded.
        RoundCornerShapeDrawable roundCornerShapeDrawable =
                new RoundCornerShapeDrawable(ShapeAppearanceModel
                        .builder()
                        .setTopLeftCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .setTopRightCornerSize(context.getResources().getDimensionPixelSize(dimenID))
                        .setBottomLeftCornerSize(0)
                        .setBottomRightCornerSize(0)
                        .build());
        roundCornerShapeDrawable.setBitmap(bitmap);
        return roundCornerShapeDrawable;
    }

    /**
     * // 绘制头部圆角
     * @param context
     * @param bitmap
     * @param dimenID
     * @return
     */
    public static Bitmap getTopRoundBitmap(Context context, Bitmap bitmap, int dimenID) {
        // The path starts at (r,0), curves through the control point (0,0) to (0,r), runs down the
        // left edge, across the bottom and up the right edge to (w,r), then curves via (w,0) to
        // (w-r,0). Quadratic curves make the corners approximate arcs. The default Paint colour is
        // opaque black, so the path works as the mask for the SRC_IN draw. With r = 10, only
        // pixels inside the 10x10 squares at the top-left and top-right can become transparent.
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmpBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path path = new Path();

        float cornerRadius = context.getResources().getDimensionPixelSize(dimenID);

        path.moveTo(cornerRadius, 0);
        path.quadTo(0, 0, 0, cornerRadius);
        path.lineTo(0, bitmap.getHeight());
        path.lineTo(bitmap.getWidth(), bitmap.getHeight());
        path.lineTo(bitmap.getWidth(), cornerRadius);
        path.quadTo(bitmap.getWidth(), 0, bitmap.getWidth() - cornerRadius, 0);
        path.lineTo(cornerRadius, 0);
        path.close();

        canvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return tmpBitmap;
    }

    /**
     * // 绘制底部圆角
     * @param context
     * @param bitmap
     * @param dimenID
     * @return
     */
    public static Bitmap getBottomRoundBitmap(Context context, Bitmap bitmap, int dimenID) {
        // Mirrors getTopRoundBitmap for the bottom: the top edge stays square, and curves through
        // the control points (w,h) and (0,h) replace the bottom corners. close() runs from (0,h-r)
        // back up the left edge to (0,0).
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmpBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();

        float cornerRadius = context.getResources().getDimensionPixelSize(dimenID);

        path.moveTo(0, 0);
        path.lineTo(bitmap.getWidth(), 0);
        path.lineTo(bitmap.getWidth(), bitmap.getHeight() - cornerRadius);
        path.quadTo(bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth() - cornerRadius, bitmap.getHeight());
        path.lineTo(cornerRadius, bitmap.getHeight());
        path.quadTo(0, bitmap.getHeight(), 0, bitmap.getHeight() - cornerRadius);
        path.close();

        canvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return tmpBitmap;
    }


    /**
     * Only colors[0] and colors[1] are used, so colors needs at least two entries. setCornerRadii
     * takes eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left. With no orientation set, the gradient runs from top to bottom.
     */
    public static Drawable getGradientDrawable(
            int[] colors, float[] radius) {

        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColors(new int[]{colors[0],colors[1]});
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadii(radius);
        return gd;

    }


    /**
     * The bounds are set to the full canvas before drawing. A drawable's bounds start out empty,
     * and without them nothing would be painted.
     */
    public static Bitmap getGradienBitmap(int width,int height,int[] colors, float[] radius){
        GradientDrawable gradientDrawable = (GradientDrawable) getGradientDrawable(colors, radius);

        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        return roundBitmap;
    }


    /**
     * Any exception is printed and null is returned, so callers must check for null.
     */
    public static Bitmap uri2Bitmap(Context context, Uri uri){
        ContentResolver contentResolver = context.getContentResolver();
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getOvalBitmap(Context context, int dimenID, int bgColor){

        // The circle's diameter and the square bitmap's side both equal this pixel size. The
        // centre and radius use integer halves, so a size of 25 gives a centre at (12,12) and a
        // radius of 12. Anti-aliasing is off, so the edge is hard-stepped.
        int size = context.getResources().getDimensionPixelSize(dimenID);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // 创建画布并绘制圆形
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(false); // 关闭抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置为填充模式
        paint.setColor(bgColor); // 设置填充颜色
        canvas.drawCircle(size / 2, size / 2, size / 2, paint); // 绘制圆形

        return bitmap;
    }

    /**
     * Scans only the middle row (y = height/2) for the leftmost and rightmost pixels with non-zero
     * alpha. If pixels at x 10 through 89 are visible, the result is 79, one less than the pixel
     * count. A row with no visible pixel returns 0 - width, a negative value.
     */
    public static int calculateCircleWidth(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        int minX = width;
        int maxX = 0;

        for (int x = 0; x < width; x++) {
            int pixel = originalBitmap.getPixel(x, height / 2);

            if (Color.alpha(pixel) > 0) {
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
            }
        }

        return maxX - minX;
    }

    public static Bitmap cropBitmap(Bitmap originalBitmap, int x, int y, int width, int height) {
        // 创建新的裁剪区域
        Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, x, y, width, height);

        // The region starting at (x,y) must lie inside originalBitmap, or Bitmap.createBitmap
        // throws IllegalArgumentException.
        return croppedBitmap;
    }

    public static Bitmap cropBitmap(Bitmap originalBitmap, float frameRatio, float widthDimen) {

        // 获取原始图片的宽和高
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 计算新的宽度和高度
        float ratio = (float) originalWidth / originalHeight;
        int newHeight, newWidth, x, y;
        float widthRatio;

        // 创建 Matrix 对象并设置缩放比例
        Matrix matrix = new Matrix();

        // Crops the centre to the aspect ratio frameRatio (width/height) and scales the kept
        // region to about widthDimen pixels wide. For a 1000x500 source (ratio 2) with widthDimen
        // 300 and frameRatio 1: newWidth = 500 and x = 250, and the scale 0.6 gives a 300x300
        // result. With frameRatio 4: newHeight = 250 and y = 125, and the scale 0.3 gives a 300x75
        // result.
        if (frameRatio > ratio) {
            // 目标比例更宽，则裁剪顶部和底部
            newHeight = (int) (originalHeight * ratio / frameRatio);
            x = 0;
            y = (originalHeight - newHeight) / 2;
            newWidth = originalWidth;
            widthRatio = widthDimen / originalWidth;
        } else {
            // 目标比例更窄，则裁剪两边
            newWidth = (int) (originalWidth * frameRatio / ratio);
            x = (originalWidth - newWidth) / 2;
            y = 0;
            newHeight = originalHeight;
            widthRatio = widthDimen / newWidth;
        }

        matrix.postScale(widthRatio, widthRatio);

        // 创建裁剪后的 Bitmap 对象
        if (frameRatio > ratio) {
            // In this branch newWidth equals originalWidth, so both calls pass the kept region's
            // width and height.
            return Bitmap.createBitmap(originalBitmap, x, y, originalWidth, newHeight, matrix, true);
        }else {
            return Bitmap.createBitmap(originalBitmap, x, y, newWidth, originalHeight, matrix, true);

        }
    }


    public static Bitmap drawRoundedRectangle(Context context, int width, int height, int radius, int bgColor) {
        // Width, height and radius are in dp. Each is converted with the display density and
        // truncated to int, so at density 2.0 an input of 40x20 dp with radius 8 becomes an 80x40
        // bitmap with 16 px corners.
        int widthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        int radiusInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());

        Bitmap bitmap = Bitmap.createBitmap(widthInPixels, heightInPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bgColor);

        RectF rectF = new RectF(0, 0, widthInPixels, heightInPixels);
        canvas.drawRoundRect(rectF, radiusInPixels, radiusInPixels, paint);

        return bitmap;
    }

    public static Bitmap getBitmapFromString(String text, Typeface typeface, int textSize, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setColor(color);

        Rect textBounds = new Rect();
        // getTextBounds measures relative to the baseline origin, with top negative above the
        // baseline. Drawing at (-left, -top) moves the ink box so that it starts at (0,0) in a
        // bitmap of exactly its size. Empty text gives zero-size bounds, which Bitmap.createBitmap
        // rejects.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        Bitmap bitmap = Bitmap.createBitmap(textBounds.width(), textBounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, -textBounds.left, -textBounds.top, paint);

        return bitmap;
    }


    public static Bitmap getInscribedCircularBitmap(Bitmap originalBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // For a 300x200 source the diameter is 200 and the radius is 100. After masking, the
        // bitmap is cropped from x = 150 - 100 = 50, giving a 200x200 result. A square source is
        // not cropped.
        int diameter = Math.min(originalWidth, originalHeight);
        int radius = diameter / 2;

        Bitmap circularBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circularBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 绘制圆形图形
        canvas.drawCircle(originalWidth / 2f, originalHeight / 2f, radius, paint);

        // 通过混合模式将原始Bitmap裁剪为圆形内切Bitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, 0, 0, paint);

        if (originalWidth > originalHeight){
            circularBitmap = cropBitmap(circularBitmap, originalWidth / 2 - radius, 0, diameter, diameter);
        }else {
            if (originalWidth < originalHeight){
                circularBitmap = cropBitmap(circularBitmap, 0, originalHeight /2 - radius, diameter, diameter);
            }
        }

        return circularBitmap;
    }

}
