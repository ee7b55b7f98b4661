/*
 * Binds the views of the xpanel_larger_widget_layout layout to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind alone builds an instance. bind
 * checks 37 ids one by one under the root, in the order the fields are declared, and takes the
 * root itself as the RelativeLayout rl_bg. The first id it cannot find stops the process with a
 * NullPointerException that names that id's resource. An instance therefore exists only when every
 * field holds a view.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class XpanelLargerWidgetLayoutBinding implements ViewBinding {
  /**
   * The layout root. bind passes this same object as rlBg, so both fields reference one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Capital-letter ids such as Android_version and RAM_tv keep their capitals in the field names,
   * which is why a few fields begin with an uppercase letter.
   */
  @NonNull
  public final TextView AndroidVersion;

  @NonNull
  public final TextView Manufacturers;

  @NonNull
  public final TextView Model;

  /**
   * RAM is an ImageView while RAMTv is a TextView. The lookup's generic type comes from the field,
   * so a layout view of another type throws a ClassCastException in bind.
   */
  @NonNull
  public final ImageView RAM;

  @NonNull
  public final TextView RAMTv;

  @NonNull
  public final TextView batteryTv;

  /**
   * Bluetooth, bright, cellular and wifi each come as a pair: an ImageView named with PhotoSwitch
   * and a TextView named with Switch. In the Apple widget binding, the ids bluetooth_switch,
   * cellular_switch and wifi_switch are ImageViews instead, so the same id name gives a different
   * widget type in each layout.
   */
  @NonNull
  public final ImageView bluetoothPhotoSwitch;

  @NonNull
  public final TextView bluetoothSwitch;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final ImageView brightPhotoSwitch;

  @NonNull
  public final TextView brightSwitch;

  @NonNull
  public final ImageView cellularPhotoSwitch;

  @NonNull
  public final TextView cellularSwitch;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView memory;

  @NonNull
  public final ImageView memoryIv;

  @NonNull
  public final TextView numDayTv;

  @NonNull
  public final ImageView power;

  /**
   * Not found by id: bind takes the root view itself for this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Fields follow the text order of the ids, so rlBg10 to rlBg12 come before rlBg2, and bind
   * checks them in that same order.
   */
  @NonNull
  public final RelativeLayout rlBg10;

  @NonNull
  public final RelativeLayout rlBg11;

  @NonNull
  public final RelativeLayout rlBg12;

  @NonNull
  public final RelativeLayout rlBg2;

  @NonNull
  public final RelativeLayout rlBg3;

  @NonNull
  public final RelativeLayout rlBg4;

  @NonNull
  public final RelativeLayout rlBg5;

  @NonNull
  public final RelativeLayout rlBg6;

  @NonNull
  public final RelativeLayout rlBg7;

  @NonNull
  public final RelativeLayout rlBg8;

  @NonNull
  public final RelativeLayout rlBg9;

  @NonNull
  public final ImageView systemBattery;

  /**
   * The name follows the id sysytem_calendar letter for letter, and the lookup in bind uses that
   * id.
   */
  @NonNull
  public final ImageView sysytemCalendar;

  /**
   * Must be a TextClock in the layout; any other view type under time_tv fails the cast in bind.
   */
  @NonNull
  public final TextClock timeTv;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final ImageView wifiPhotoSwitch;

  @NonNull
  public final TextView wifiSwitch;

  /**
   * Takes the root plus 37 views, with rlBg being the root again. It is private, so only bind
   * calls it, after every lookup has found its view.
   */
  private XpanelLargerWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView AndroidVersion, @NonNull TextView Manufacturers, @NonNull TextView Model,
      @NonNull ImageView RAM, @NonNull TextView RAMTv, @NonNull TextView batteryTv,
      @NonNull ImageView bluetoothPhotoSwitch, @NonNull TextView bluetoothSwitch,
      @NonNull ImageView borderPhoto, @NonNull ImageView brightPhotoSwitch,
      @NonNull TextView brightSwitch, @NonNull ImageView cellularPhotoSwitch,
      @NonNull TextView cellularSwitch, @NonNull TextView dateTv, @NonNull ImageView ivPhoto,
      @NonNull TextView memory, @NonNull ImageView memoryIv, @NonNull TextView numDayTv,
      @NonNull ImageView power, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBg10,
      @NonNull RelativeLayout rlBg11, @NonNull RelativeLayout rlBg12, @NonNull RelativeLayout rlBg2,
      @NonNull RelativeLayout rlBg3, @NonNull RelativeLayout rlBg4, @NonNull RelativeLayout rlBg5,
      @NonNull RelativeLayout rlBg6, @NonNull RelativeLayout rlBg7, @NonNull RelativeLayout rlBg8,
      @NonNull RelativeLayout rlBg9, @NonNull ImageView systemBattery,
      @NonNull ImageView sysytemCalendar, @NonNull TextClock timeTv, @NonNull TextView weekTv,
      @NonNull ImageView wifiPhotoSwitch, @NonNull TextView wifiSwitch) {
    this.rootView = rootView;
    this.AndroidVersion = AndroidVersion;
    this.Manufacturers = Manufacturers;
    this.Model = Model;
    this.RAM = RAM;
    this.RAMTv = RAMTv;
    this.batteryTv = batteryTv;
    this.bluetoothPhotoSwitch = bluetoothPhotoSwitch;
    this.bluetoothSwitch = bluetoothSwitch;
    this.borderPhoto = borderPhoto;
    this.brightPhotoSwitch = brightPhotoSwitch;
    this.brightSwitch = brightSwitch;
    this.cellularPhotoSwitch = cellularPhotoSwitch;
    this.cellularSwitch = cellularSwitch;
    this.dateTv = dateTv;
    this.ivPhoto = ivPhoto;
    this.memory = memory;
    this.memoryIv = memoryIv;
    this.numDayTv = numDayTv;
    this.power = power;
    this.rlBg = rlBg;
    this.rlBg10 = rlBg10;
    this.rlBg11 = rlBg11;
    this.rlBg12 = rlBg12;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlBg5 = rlBg5;
    this.rlBg6 = rlBg6;
    this.rlBg7 = rlBg7;
    this.rlBg8 = rlBg8;
    this.rlBg9 = rlBg9;
    this.systemBattery = systemBattery;
    this.sysytemCalendar = sysytemCalendar;
    this.timeTv = timeTv;
    this.weekTv = weekTv;
    this.wifiPhotoSwitch = wifiPhotoSwitch;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received; inflate hands out the binding, and this method gives
    // callers the view to display.
    return rootView;
  }

  @NonNull
  public static XpanelLargerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelLargerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches below with addView, so root is the
    // layout root and bind can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.xpanel_larger_widget_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpanelLargerWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the search, so a break leaves id holding the view that
    // was not found. Only the first missing view is ever reported.
    missingId: {
      // Lookups run from the uppercase-initial ids to the lowercase ones, in text order, which
      // matches the field declarations.
      id = R.id.Android_version;
      TextView AndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (AndroidVersion == null) {
        break missingId;
      }

      id = R.id.Manufacturers;
      TextView Manufacturers = ViewBindings.findChildViewById(rootView, id);
      if (Manufacturers == null) {
        break missingId;
      }

      id = R.id.Model;
      TextView Model = ViewBindings.findChildViewById(rootView, id);
      if (Model == null) {
        break missingId;
      }

      id = R.id.RAM;
      ImageView RAM = ViewBindings.findChildViewById(rootView, id);
      if (RAM == null) {
        break missingId;
      }

      id = R.id.RAM_tv;
      TextView RAMTv = ViewBindings.findChildViewById(rootView, id);
      if (RAMTv == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.bluetooth_photo_switch;
      ImageView bluetoothPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.bluetooth_switch;
      TextView bluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
        break missingId;
      }

      id = R.id.bright_photo_switch;
      ImageView brightPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (brightPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.bright_switch;
      TextView brightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (brightSwitch == null) {
        break missingId;
      }

      id = R.id.cellular_photo_switch;
      ImageView cellularPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.cellular_switch;
      TextView cellularSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularSwitch == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.memory;
      TextView memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }

      id = R.id.memory_iv;
      ImageView memoryIv = ViewBindings.findChildViewById(rootView, id);
      if (memoryIv == null) {
        break missingId;
      }

      id = R.id.num_day_tv;
      TextView numDayTv = ViewBindings.findChildViewById(rootView, id);
      if (numDayTv == null) {
        break missingId;
      }

      id = R.id.power;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout, even when
      // every searched id would have been found.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // Because of the text order, if rl_bg10 and rl_bg2 were both absent, the check here breaks
      // first and the exception names rl_bg10, not rl_bg2.
      id = R.id.rl_bg10;
      RelativeLayout rlBg10 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg10 == null) {
        break missingId;
      }

      id = R.id.rl_bg11;
      RelativeLayout rlBg11 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg11 == null) {
        break missingId;
      }

      id = R.id.rl_bg12;
      RelativeLayout rlBg12 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg12 == null) {
        break missingId;
      }

      id = R.id.rl_bg2;
      RelativeLayout rlBg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg2 == null) {
        break missingId;
      }

      id = R.id.rl_bg3;
      RelativeLayout rlBg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg3 == null) {
        break missingId;
      }

      id = R.id.rl_bg4;
      RelativeLayout rlBg4 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg4 == null) {
        break missingId;
      }

      id = R.id.rl_bg5;
      RelativeLayout rlBg5 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg5 == null) {
        break missingId;
      }

      id = R.id.rl_bg6;
      RelativeLayout rlBg6 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg6 == null) {
        break missingId;
      }

      id = R.id.rl_bg7;
      RelativeLayout rlBg7 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg7 == null) {
        break missingId;
      }

      id = R.id.rl_bg8;
      RelativeLayout rlBg8 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg8 == null) {
        break missingId;
      }

      id = R.id.rl_bg9;
      RelativeLayout rlBg9 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg9 == null) {
        break missingId;
      }

      id = R.id.system_battery;
      ImageView systemBattery = ViewBindings.findChildViewById(rootView, id);
      if (systemBattery == null) {
        break missingId;
      }

      id = R.id.sysytem_calendar;
      ImageView sysytemCalendar = ViewBindings.findChildViewById(rootView, id);
      if (sysytemCalendar == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // The generic lookup is assigned to a TextClock, so a time_tv of another view type throws a
      // ClassCastException here instead of breaking to the error path.
      TextClock timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.wifi_photo_switch;
      ImageView wifiPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_switch;
      TextView wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned views. The arguments follow the constructor's
      // parameter order, which mixes uppercase, numbered and alphabetical names, so a reorder here
      // must match the constructor exactly.
      return new XpanelLargerWidgetLayoutBinding((RelativeLayout) rootView, AndroidVersion,
          Manufacturers, Model, RAM, RAMTv, batteryTv, bluetoothPhotoSwitch, bluetoothSwitch,
          borderPhoto, brightPhotoSwitch, brightSwitch, cellularPhotoSwitch, cellularSwitch, dateTv,
          ivPhoto, memory, memoryIv, numDayTv, power, rlBg, rlBg10, rlBg11, rlBg12, rlBg2, rlBg3,
          rlBg4, rlBg5, rlBg6, rlBg7, rlBg8, rlBg9, systemBattery, sysytemCalendar, timeTv, weekTv,
          wifiPhotoSwitch, wifiSwitch);
    }
    // id still holds the last id tried, the one whose view was not found; getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception at bind time, so a layout missing a view fails here instead of
    // leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
