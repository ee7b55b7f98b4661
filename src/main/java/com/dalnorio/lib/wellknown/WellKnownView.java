/*
 * Displays a quote card in one of six styles selected by wellKnownId. The constructor starts a
 * background thread that fetches a JSON quote and a picture into WellKnownInfo and then messages
 * the handler, which runs initView. Meanwhile the constructor reads "test.zip" from assets,
 * inflates the style's layout and looks up only that style's views. The public setters restyle the
 * card later, and cropBitmap center-crops images to each style's aspect ratio before rounding.
 */
package com.dalnorio.lib.wellknown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.dalnorio.lib.base.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.lib.request.ServerUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WellKnownView extends FrameLayout {
    

    private Context context;

    /**
     * Field initializers run during construction, so this Handler binds to the constructing
     * thread's Looper and initView runs there, not on the network thread. The message contents are
     * ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            initView();

            return true;
        }
    });

    //获取所有已定义的组件项
    private ImageView backgroundIv;
    private ImageView borderIv;
    private RelativeLayout noPhotoLayout;
    private TextView noPhotoContentTv;
    private LinearLayout roundPhotoLayout;
    private TextView roundPhotoContentTv;
    private ImageView roundPhotoIv;
    private LinearLayout rectanglePhotoLayout;
    private TextView rectanglePhotoContentTv;
    private ImageView rectanglePhotoIv;
    private LinearLayout photoLayout;
    private TextView photoContentTv;
    private ImageView photoIv;
    private RelativeLayout zipLayout;

    private int wellKnownId;

    public WellKnownView(Context context, int wellKnownId) {
        super(context);
        this.context = context;
        this.wellKnownId = wellKnownId;

        // When the view is built on the main thread, the posted message cannot be handled until
        // the constructor returns, so initView finds the view fields already assigned below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(ServerUrl.of("https://open.iciba.com/dsapi/")).build();
                try {
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    // Any failure here (network error, missing JSON key) lands in the outer catch
                    // and is only printed; no message is sent, so initView never runs.
                    if (response.body() != null) {
                        String responseBody = response.body().string();
                        JSONObject obj = new JSONObject(responseBody);
                        WellKnownInfo.content = obj.getString("content");
                        WellKnownInfo.note = obj.getString("note");
                        if (WellKnownInfo.selectedContent == null) {
                            WellKnownInfo.selectedContent = WellKnownInfo.content;
                        }
                        WellKnownInfo.dates.clear();
                        WellKnownInfo.contents.clear();
                        // Fills ten placeholder entries: dates "0" to "9" and contents "0:
                        // <content>" through "9: <content>".
                        for (int i = 0; i < 10; i++) {
                            WellKnownInfo.dates.add(String.valueOf(i));
                            WellKnownInfo.contents.add(i + ": " + WellKnownInfo.content);
                        }
                        WellKnownInfo.pictureURL = obj.getString("picture2");
                        // The handler message is sent only inside this branch, after the download
                        // attempt whether or not it succeeded. On a non-200 reply or IOException,
                        // bitmap keeps any earlier value.
                        if (WellKnownInfo.pictureURL != null) {
                            HttpURLConnection connection = null;
                            try {
                                connection = (HttpURLConnection) new URL(WellKnownInfo.pictureURL).openConnection();
                                connection.setRequestMethod("GET");
                                connection.setConnectTimeout(5000);
                                connection.setReadTimeout(5000);
                                // Only HTTP 200 is decoded; decodeStream returns null for
                                // undecodable data, which initView and setTheme check before use.
                                if (connection.getResponseCode() == 200) {
                                    InputStream inputStream = connection.getInputStream();
                                    WellKnownInfo.bitmap = BitmapFactory.decodeStream(inputStream);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Runs synchronously before inflation and fills zipBitmap and the spacing fields that
        // style 6 reads in initView.
        unzip("test.zip");

        // Ids 1–3 use the large layout, 4–5 the medium one and 6 the test one; any other id
        // inflates nothing.
        switch (wellKnownId) {
            case 1:
            case 2:
            case 3:
                LayoutInflater.from(context).inflate(R.layout.well_known_layout_large, this, true);
                break;
            case 4:
            case 5:
                LayoutInflater.from(context).inflate(R.layout.well_known_layout_medium, this, true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.well_known_layout_test, this, true);
                break;
        }

        backgroundIv = findViewById(R.id.background_iv);
        borderIv = findViewById(R.id.border_iv);

        // Only the chosen style's views are looked up and shown; the rest stay null, which is why
        // every later method switches on the same id.
        switch (wellKnownId) {
            case 1:
            case 4:
                noPhotoLayout = findViewById(R.id.no_photo_layout);
                noPhotoContentTv = findViewById(R.id.no_photo_content_tv);
                noPhotoLayout.setVisibility(VISIBLE);
                break;
            case 2:
                roundPhotoLayout = findViewById(R.id.round_photo_layout);
                roundPhotoContentTv = findViewById(R.id.round_photo_content_tv);
                roundPhotoIv = findViewById(R.id.round_photo_iv);
                roundPhotoLayout.setVisibility(VISIBLE);
                break;
            case 3:
                rectanglePhotoLayout = findViewById(R.id.rectangle_photo_layout);
                rectanglePhotoContentTv = findViewById(R.id.rectangle_photo_content_tv);
                rectanglePhotoIv = findViewById(R.id.rectangle_photo_iv);
                rectanglePhotoLayout.setVisibility(VISIBLE);
                break;
            case 5:
                photoLayout = findViewById(R.id.photo_layout);
                photoContentTv = findViewById(R.id.photo_content_tv);
                photoIv = findViewById(R.id.photo_iv);
                photoLayout.setVisibility(VISIBLE);
                break;
            // Style 6 reuses photoContentTv for its content_tv view, while photoLayout stays null.
            case 6:
                photoContentTv = findViewById(R.id.content_tv);
                break;
        }
    }

    /**
     * Styles 1–5 show selectedContent and, when a bitmap exists, shape it: square crop for 1,
     * ratio 1.6428572 with top-only rounding for 3, ratio 2.08 for 4, and an inscribed circle for
     * 2 and 5.
     */
    private void initView() {
        switch (wellKnownId) {
            case 1:
                noPhotoContentTv.setText(WellKnownInfo.selectedContent);
                if (WellKnownInfo.bitmap != null) {
                    backgroundIv.setImageDrawable(BitmapUtil.getRoundDrawable(context, cropBitmap(WellKnownInfo.bitmap, 1f), R.dimen.dp_20));
                }
                break;
            case 2:
                roundPhotoContentTv.setText(WellKnownInfo.selectedContent);
                if (WellKnownInfo.bitmap != null) {
                    roundPhotoIv.setImageBitmap(BitmapUtil.getInscribedCircularBitmap(WellKnownInfo.bitmap));
                }
                break;
            case 3:
                rectanglePhotoContentTv.setText(WellKnownInfo.selectedContent);
                if (WellKnownInfo.bitmap != null) {
                    rectanglePhotoIv.setImageDrawable(BitmapUtil.getTopRoundDrawable(context, cropBitmap(WellKnownInfo.bitmap, 1.6428572f), R.dimen.dp_20));
                }
                break;
            case 4:
                noPhotoContentTv.setText(WellKnownInfo.selectedContent);
                if (WellKnownInfo.bitmap != null) {
                    backgroundIv.setImageDrawable(BitmapUtil.getRoundDrawable(context, cropBitmap(WellKnownInfo.bitmap, 2.08f), R.dimen.dp_20));
                }
                break;
            case 5:
                photoContentTv.setText(WellKnownInfo.selectedContent);
                if (WellKnownInfo.bitmap != null) {
                    photoIv.setImageBitmap(BitmapUtil.getInscribedCircularBitmap(WellKnownInfo.bitmap));
                }
                break;
            case 6:
                // Style 6 uses no fetched text or picture; it takes padding, text size and color
                // from the zip JSON and converts dp padding through dp2px.
                photoContentTv.setPadding(dp2px(WellKnownInfo.contentLeft), dp2px(WellKnownInfo.contentTop), dp2px(WellKnownInfo.contentRight), dp2px(WellKnownInfo.contentBottom));
                photoContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, WellKnownInfo.contentSize);
                photoContentTv.setTextColor(WellKnownInfo.contentColor);
                backgroundIv.setPadding(dp2px(WellKnownInfo.pictureLeft), dp2px(WellKnownInfo.pictureTop), dp2px(WellKnownInfo.pictureRight), dp2px(WellKnownInfo.pictureBottom));
                backgroundIv.setImageDrawable(BitmapUtil.getRoundDrawable(context, cropBitmap(WellKnownInfo.zipBitmap, 2.08f), R.dimen.dp_20));
                //如果要改图文边距和颜色字体之类的，用这个
                break;
        }
    }

    /**
     * Style 6 ignores this call. The other styles get the bitmap drawn with all four corners at
     * dp_20.
     */
    public void setBgItem(Bitmap bgItem) {
        if (wellKnownId != 6) {
            RoundCornerShapeDrawable backgroundSD = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                    .setTopLeftCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .setTopRightCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .setBottomRightCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .setBottomLeftCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_20)).build());
            backgroundSD.setBitmap(bgItem);
            backgroundIv.setImageDrawable(backgroundSD);
        }
    }

    /**
     * Re-applies the fetched bitmap only for styles 1 and 4, the two that draw it as the
     * background, using the same crops as initView.
     */
    public void setTheme() {
        if (WellKnownInfo.bitmap != null) {
            switch (wellKnownId) {
                case 1:
                    backgroundIv.setImageDrawable(BitmapUtil.getRoundDrawable(context, cropBitmap(WellKnownInfo.bitmap, 1f), R.dimen.dp_20));
                    break;
                case 4:
                    backgroundIv.setImageDrawable(BitmapUtil.getRoundDrawable(context, cropBitmap(WellKnownInfo.bitmap, 2.08f), R.dimen.dp_20));
                    break;
            }
        }
    }

    public void setBorder(Bitmap bgBorder) {
        if (wellKnownId != 6) {
            RoundCornerShapeDrawable borderSD = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                    .setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_20))
                    .build());
            borderSD.setBitmap(bgBorder);
            borderIv.setImageDrawable(borderSD);
        }
    }

    /**
     * Style 6 and unknown ids are left unchanged; style 6 takes its color from the zip JSON.
     */
    public void setFontColor(int color) {
        switch (wellKnownId) {
            case 1:
            case 4:
                noPhotoContentTv.setTextColor(color);
                break;
            case 2:
                roundPhotoContentTv.setTextColor(color);
                break;
            case 3:
                rectanglePhotoContentTv.setTextColor(color);
                break;
            case 5:
                photoContentTv.setTextColor(color);
                break;
        }
    }

    /**
     * Center-crops to width/height = ratio. A too-tall image keeps its width and crops height to
     * about width/ratio. For example, 400x400 at ratio 2.08 gives newHeight 832, a crop height of
     * 160000/832 = 192 and y = 104, so the result is 400x192.
     */
    private Bitmap cropBitmap(Bitmap originalBitmap, float ratio) {
        Bitmap newBitmap;
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        float widthHeightRatio = (float) width * 1.0f / height;
        if (ratio > widthHeightRatio) {
            int newHeight = (int) (height * ratio / widthHeightRatio);
            newBitmap = Bitmap.createBitmap(originalBitmap, 0, (height - height * height / newHeight) / 2, width, height * height / newHeight);
        } else if (ratio == 1.0f) {
            if (width > height) {
                newBitmap = Bitmap.createBitmap(originalBitmap, (width - height) / 2, 0, height, height);
            } else {
                newBitmap = Bitmap.createBitmap(originalBitmap, 0, (height - width) / 2, width, width);
            }
        } else {
            // A too-wide image keeps its height and crops width to about height*ratio. For
            // example, 800x200 at 1.6428572 gives newWidth 1947, a crop width of 640000/1947 = 328
            // and x = 236.
            int newWidth = (int) (width * widthHeightRatio / ratio);
            newBitmap = Bitmap.createBitmap(originalBitmap, (width - width * width / newWidth) / 2, 0, width * width / newWidth, height);
        }

        return newBitmap;
    }

    /**
     * Walks every entry of the asset zip. Each ".jpg" entry is decoded into zipBitmap, so the last
     * one wins, and each ".json" entry sets the layout values. Any exception, such as a missing
     * asset or key, is printed and leaves the fields set so far.
     */
    public void unzip(String name) {
        try (InputStream inputStream = getResources().getAssets().open(name);
             ZipInputStream zis = new ZipInputStream(inputStream)) {
            ZipEntry entry = zis.getNextEntry();
            while (entry != null) {
                if (!entry.isDirectory()) {
                    Log.d("WellKnown", "unzip: " + entry.getName());
                    if (entry.getName().contains(".jpg")) {
                        WellKnownInfo.zipBitmap = BitmapFactory.decodeStream(zis);
                    } else if (entry.getName().contains(".json")) {
                        byte[] bytes = new byte[1024 * 1024];
                        int total = 0;
                        int count;
                        // Reads until the entry ends or the 1 MiB buffer is full; a longer JSON
                        // entry is truncated.
                        while (total < bytes.length && (count = zis.read(bytes, total, bytes.length - total)) > 0) {
                            total += count;
                        }
                        String jsonContent = new String(bytes, StandardCharsets.UTF_8);
                        JSONObject obj = new JSONObject(jsonContent);
                        // Every key is required: getInt throws on the first missing one, skipping
                        // the remaining assignments and entries.
                        WellKnownInfo.contentSize = obj.getInt("content_size");
                        WellKnownInfo.contentColor = obj.getInt("content_color");
                        WellKnownInfo.contentLeft = obj.getInt("content_left");
                        WellKnownInfo.contentRight = obj.getInt("content_right");
                        WellKnownInfo.contentTop = obj.getInt("content_top");
                        WellKnownInfo.contentBottom = obj.getInt("content_bottom");
                        WellKnownInfo.pictureLeft = obj.getInt("picture_left");
                        WellKnownInfo.pictureRight = obj.getInt("picture_right");
                        WellKnownInfo.pictureTop = obj.getInt("picture_top");
                        WellKnownInfo.pictureBottom = obj.getInt("picture_bottom");
                    }
                }
                entry = zis.getNextEntry();

            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by density and adds 0.5 so positive values round to nearest: 10 dp at density
     * 2.625 gives 26.75, which becomes 26.
     */
    private int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px: divides by density with the same +0.5 rounding.
     */
    private int px2dp(float pxValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, in place of density.
     */
    private int sp2px(float spValue) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Inverse of sp2px, dividing by scaledDensity with the same rounding.
     */
    private int px2sp(float pxValue) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
}
