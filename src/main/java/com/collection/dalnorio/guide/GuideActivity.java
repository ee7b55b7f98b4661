/*
 * Full-screen first-run screen showing an image and a terms paragraph. In that paragraph the
 * privacy policy and terms of service titles are blue, underlined links that open HelpActivity on
 * the matching page. Accepting records that the guide was shown and closes the screen. Exiting
 * sends an exit_app broadcast within this package and closes the screen. Back is ignored, so the
 * user must choose one of the two. start launches the screen in a new task, so any Context can
 * call it, not only an Activity.
 */
package com.collection.dalnorio.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.R;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.Utilities;

public class GuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        Utilities.hideStatusBarAndroidP(getWindow());
        Utilities.hideNotificationBar(getWindow());
        final ImageView imageView = findViewById(R.id.image_view);
        ((View)imageView.getParent()).setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());

            return insets;
        });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Limit the image height on screens less tall than 1.78 : 1
        float ratio = (float)(dm.heightPixels) / dm.widthPixels;
        if (ratio < 1.78) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // 250 dp is converted to pixels by the screen density; at density 3.0 this gives 750
            // px.
            params.height = (int)(250 * dm.density);
            imageView.setMaxHeight(params.height);
        }

        String privacy = getResources().getString(R.string.pref_privacy_policy);
        String terms = getResources().getString(R.string.pref_terms_of_service);
        String content = getResources().getString(R.string.teams_service_header);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Link ranges come from finding each title inside the header string, so the header text
        // must contain both titles exactly; otherwise indexOf returns -1 and setSpan rejects the
        // range.
        int privacyStart = content.indexOf(privacy);
        int privacyEnd = privacyStart + privacy.length();
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GuideActivity.this, HelpActivity.class);
                intent.putExtra(HelpActivity.SWITCH_WEBVIEW_SELECT,HelpActivity.SWITCH_PRIVACY_POLICY);
                intent.setPackage(GuideActivity.this.getPackageName());
                GuideActivity.this.startActivity(intent);
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int termsStart = content.indexOf(terms);
        int termsEnd = termsStart + terms.length();
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GuideActivity.this, HelpActivity.class);
                intent.putExtra(HelpActivity.SWITCH_WEBVIEW_SELECT,HelpActivity.SWITCH_TERMS_OF_SERVICE);
                intent.setPackage(GuideActivity.this.getPackageName());
                GuideActivity.this.startActivity(intent);
            }
        }, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF2769FF), privacyStart, privacyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), privacyStart, privacyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF2769FF), termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final TextView termsTv = (TextView) findViewById(R.id.terms_detail_head);
        final TextView acceptTv = (TextView) findViewById(R.id.terms_go);
        TextView exitTv = (TextView) findViewById(R.id.terms_exit);
        ImageView iv = (ImageView) findViewById(R.id.terms_iv);

        termsTv.setTextColor(0xFF000000);
        acceptTv.setTextColor(0xFFFFFFFF);
        exitTv.setTextColor(0xFF000000);

        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick; without it the
        // links are drawn but do nothing.
        termsTv.setMovementMethod(LinkMovementMethod.getInstance());
        termsTv.setText(builder);
        acceptTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Records that the guide was accepted before the screen closes.
                com.collection.dalnorio.util.Utilities.setHadShowFirstGuide(GuideActivity.this);
                GuideActivity.this.finish();
                AsynHttpRequest.doRunnableAsyncTask(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Underlines the exit label by adding the underline flag while keeping the paint's other
        // flags.
        exitTv.getPaint().setFlags(exitTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        exitTv.setOnClickListener(v -> {
            // The exit_app broadcast goes only to receivers in this package.
            Intent i = new Intent("exit_app");
            i.setPackage(GuideActivity.this.getPackageName());
            sendBroadcast(i);
            GuideActivity.this.finish();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This override is empty, so back does nothing and the screen closes only through the accept
     * or exit label.
     */
    @Override
    public void onBackPressed() {
    }
}
