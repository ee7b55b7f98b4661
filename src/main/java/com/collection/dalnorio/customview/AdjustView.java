/*
 * Section view for four settings, width, height, x and y, each shown as a SeekBar with down and up
 * buttons and a text label. The values live in the private "AdjustView" preferences file and are
 * restored in the constructor with defaults of 50, 50, 50 and 0. Each user change, by dragging a
 * bar or pressing a button, goes through sendBroadcast, which saves all four values, updates the
 * labels and sends a "SeekBarValues" broadcast carrying them as extras, limited to this app's
 * package. Buttons step by 10 and clamp width and height to 1..100, and x and y to 0..100.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.collection.dalnorio.R;

public class AdjustView extends SectionView implements View.OnClickListener {
    private SeekBar width_progress;
    private ImageView widthDown;
    private ImageView widthUp;
    private TextView widthText;

    private SeekBar height_progress;
    private ImageView heightDown;
    private ImageView heightUp;
    private TextView heightText;

    private SeekBar x_progress;
    private ImageView xDown;
    private ImageView xUp;
    private TextView xText;

    private SeekBar y_progress;
    private ImageView yDown;
    private ImageView yUp;
    private TextView yText;

    /**
     * One editor is created up front and reused for every save.
     */
    private final SharedPreferences.Editor edit;

    /**
     * Only loaded in the constructor and onClick; drag changes save to preferences without
     * updating these fields.
     */
    private int widthValue;
    private int heightValue;
    private int xValue;
    private int yValue;

    public AdjustView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_adjust, this, true);

        width_progress = (SeekBar) findViewById(R.id.width_progress);
        widthDown = (ImageView) findViewById(R.id.width_down);
        widthUp = (ImageView) findViewById(R.id.width_up);
        widthText = (TextView) findViewById(R.id.width_value);

        height_progress = (SeekBar) findViewById(R.id.height_progress);
        heightDown = (ImageView) findViewById(R.id.height_down);
        heightUp = (ImageView) findViewById(R.id.height_up);
        heightText = (TextView) findViewById(R.id.height_value);

        x_progress = (SeekBar) findViewById(R.id.x_progress);
        xDown = (ImageView) findViewById(R.id.x_down);
        xUp = (ImageView) findViewById(R.id.x_up);
        xText = (TextView) findViewById(R.id.x_value);

        y_progress = (SeekBar) findViewById(R.id.y_progress);
        yDown = (ImageView) findViewById(R.id.y_down);
        yUp = (ImageView) findViewById(R.id.y_up);
        yText = (TextView) findViewById(R.id.y_value);

        SharedPreferences sharedPreferences = context.getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();

        // Listeners are attached before the restoring setProgress calls below, but those calls
        // come with fromUser false, so restoring saves nothing and sends no broadcast.
        width_progress.setOnSeekBarChangeListener(seekBarChangeListener);
        height_progress.setOnSeekBarChangeListener(seekBarChangeListener);
        x_progress.setOnSeekBarChangeListener(seekBarChangeListener);
        y_progress.setOnSeekBarChangeListener(seekBarChangeListener);

        widthDown.setOnClickListener(this);
        widthUp.setOnClickListener(this);

        heightDown.setOnClickListener(this);
        heightUp.setOnClickListener(this);

        xDown.setOnClickListener(this);
        xUp.setOnClickListener(this);

        yDown.setOnClickListener(this);
        yUp.setOnClickListener(this);

        //SharePreference get value when view is created
        widthValue = sharedPreferences.getInt("widthValue", 50);
        heightValue = sharedPreferences.getInt("heightValue", 50);
        xValue = sharedPreferences.getInt("xValue", 50);
        yValue = sharedPreferences.getInt("yValue", 0);

        width_progress.setProgress(widthValue);
        height_progress.setProgress(heightValue);
        x_progress.setProgress(xValue);
        y_progress.setProgress(yValue);

        widthText.setText(String.valueOf(widthValue));
        heightText.setText(String.valueOf(heightValue));
        xText.setText(String.valueOf(xValue));
        yText.setText(String.valueOf(yValue));
    }

    /**
     * Besides broadcasting, persists all four values and refreshes the labels, so the stored
     * values, the labels and the broadcast always carry the same set.
     */
    private void sendBroadcast(int width, int height, int x, int y) {
        //Share Preference put value when user change progress
        edit.putInt("widthValue", width);
        edit.putInt("heightValue", height);
        edit.putInt("xValue", x);
        edit.putInt("yValue", y);
        edit.commit();

        widthText.setText(String.valueOf(width));
        heightText.setText(String.valueOf(height));
        xText.setText(String.valueOf(x));
        yText.setText(String.valueOf(y));

        // Receivers read the four values as int extras under the same keys used in preferences.
        Intent intent = new Intent("SeekBarValues");
        intent.putExtra("widthValue", width);
        intent.putExtra("heightValue", height);
        intent.putExtra("xValue", x);
        intent.putExtra("yValue", y);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // All four bars are read, not only the moved one, so each broadcast carries a full set
            // of values.
            int widthValue = width_progress.getProgress();
            int heightValue = height_progress.getProgress();
            int XValue = x_progress.getProgress();
            int YValue = y_progress.getProgress();
            // Only drags by the user pass; the setProgress calls in onClick report fromUser false,
            // so a button press triggers one broadcast, from onClick itself, not two.
            if (fromUser) {
                sendBroadcast(widthValue, heightValue, XValue, YValue);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public void onClick(View view) {
        // Values are reloaded from preferences because the fields are not updated after a drag,
        // and a button step must start from the last saved value.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
        widthValue = sharedPreferences.getInt("widthValue", 50);
        heightValue = sharedPreferences.getInt("heightValue", 50);
        xValue = sharedPreferences.getInt("xValue", 50);
        yValue = sharedPreferences.getInt("yValue", 0);
        if (view.getId() == R.id.width_down) {
            // Example: width 55 becomes 45; width 5 becomes -5 and is clamped to 1, the floor for
            // width and height.
            widthValue = widthValue - 10;
            if (widthValue < 1)
                widthValue = 1;
            width_progress.setProgress(widthValue);
        } else if (view.getId() == R.id.width_up) {
            // Example: width 95 becomes 105 and is clamped to 100.
            widthValue = widthValue + 10;
            if (widthValue > 100)
                widthValue = 100;
            width_progress.setProgress(widthValue);
        } else if (view.getId() == R.id.height_down) {
            heightValue = heightValue - 10;
            if (heightValue < 1)
                heightValue = 1;
            height_progress.setProgress(heightValue);
        } else if (view.getId() == R.id.height_up) {
            heightValue = heightValue + 10;
            if (heightValue > 100)
                heightValue = 100;
            height_progress.setProgress(heightValue);
        } else if (view.getId() == R.id.x_down) {
            // x and y may go down to 0, unlike width and height, whose floor is 1.
            xValue = xValue - 10;
            if (xValue < 0)
                xValue = 0;
            x_progress.setProgress(xValue);
        } else if (view.getId() == R.id.x_up) {
            xValue = xValue + 10;
            if (xValue > 100)
                xValue = 100;
            x_progress.setProgress(xValue);
        } else if (view.getId() == R.id.y_down) {
            yValue = yValue - 10;
            if (yValue < 0)
                yValue = 0;
            y_progress.setProgress(yValue);
        } else if (view.getId() == R.id.y_up) {
            yValue = yValue + 10;
            if (yValue > 100)
                yValue = 100;
            y_progress.setProgress(yValue);
        }
        // Runs after every button press, even when the value was already at its limit, so the same
        // values may be saved and broadcast again.
        sendBroadcast(widthValue, heightValue, xValue, yValue);

    }
}
