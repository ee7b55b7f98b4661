/*
 * Resolves data binding objects for this module's layouts. A layout resource ID is first mapped
 * through a lookup to a local index from 1 to 14. The root view's tag is then checked against the
 * expected "layout/<name>_0" string, and the matching binding class is constructed. getLayoutId
 * runs the reverse path, from tag string back to resource ID, through a map that is built only on
 * first use. Unknown layouts yield null or 0 rather than an error, while a known layout whose view
 * has a missing or different tag throws. collectDependencies returns three other mapper instances
 * in a fixed order.
 */
package com.collection.dalnorio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.databinding.ActivityEditBindingImpl;
import com.collection.dalnorio.databinding.ActivityPrimeProBindingImpl;
import com.collection.dalnorio.databinding.ActivityWidgetSetEditBindingImpl;
import com.collection.dalnorio.databinding.EditWidgetThemeItemBindingImpl;
import com.collection.dalnorio.databinding.EdititemDifficultGameBindingImpl;
import com.collection.dalnorio.databinding.EdititemFontBindingImpl;
import com.collection.dalnorio.databinding.EdititemFunctionBindingImpl;
import com.collection.dalnorio.databinding.EdititemPermissionBindingImpl;
import com.collection.dalnorio.databinding.EdititemPhotoBindingImpl;
import com.collection.dalnorio.databinding.EdititemPositionBindingImpl;
import com.collection.dalnorio.databinding.EdititemRepeatBindingImpl;
import com.collection.dalnorio.databinding.EdititemTargetBindingImpl;
import com.collection.dalnorio.databinding.EdititemTitleBindingImpl;
import com.collection.dalnorio.databinding.NewEdititemThemeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables are static, so they are filled once per class load and shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the ID is not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYEDIT = 1;

  private static final int LAYOUT_ACTIVITYPRIMEPRO = 2;

  private static final int LAYOUT_ACTIVITYWIDGETSETEDIT = 3;

  private static final int LAYOUT_EDITWIDGETTHEMEITEM = 4;

  private static final int LAYOUT_EDITITEMDIFFICULTGAME = 5;

  private static final int LAYOUT_EDITITEMFONT = 6;

  private static final int LAYOUT_EDITITEMFUNCTION = 7;

  private static final int LAYOUT_EDITITEMPERMISSION = 8;

  private static final int LAYOUT_EDITITEMPHOTO = 9;

  private static final int LAYOUT_EDITITEMPOSITION = 10;

  private static final int LAYOUT_EDITITEMREPEAT = 11;

  private static final int LAYOUT_EDITITEMTARGET = 12;

  private static final int LAYOUT_EDITITEMTITLE = 13;

  private static final int LAYOUT_NEWEDITITEMTHEME = 14;

  /**
   * Maps resource IDs to local indices. Its 14 entries match the 14 constants above and the 14
   * switch cases in getDataBinder, so adding a layout means updating all three, plus the tag map
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_pro, LAYOUT_ACTIVITYPRIMEPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_set_edit, LAYOUT_ACTIVITYWIDGETSETEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_widget_theme_item, LAYOUT_EDITWIDGETTHEMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_difficult_game, LAYOUT_EDITITEMDIFFICULTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_font, LAYOUT_EDITITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_function, LAYOUT_EDITITEMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_permission, LAYOUT_EDITITEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_photo, LAYOUT_EDITITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_position, LAYOUT_EDITITEMPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_repeat, LAYOUT_EDITITEMREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_target, LAYOUT_EDITITEMTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edititem_title, LAYOUT_EDITITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_edititem_theme, LAYOUT_NEWEDITITEMTHEME);
  }

  /**
   * Returns the binding for a single-root layout. Example: layoutId R.layout.edititem_font looks
   * up 6, the root tag must equal "layout/edititem_font_0", and an EdititemFontBindingImpl
   * wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the lookup gives 0, so the method skips straight to returning
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag is an error here but
      // harmless for unknown ones.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDIT: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the throw below rather than causing a ClassCastException.
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          // Each case either returns or throws, so no case falls through to the next.
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMEPRO: {
          if ("layout/activity_prime_pro_0".equals(tag)) {
            return new ActivityPrimeProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prime_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIDGETSETEDIT: {
          if ("layout/activity_widget_set_edit_0".equals(tag)) {
            return new ActivityWidgetSetEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_set_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITWIDGETTHEMEITEM: {
          if ("layout/edit_widget_theme_item_0".equals(tag)) {
            return new EditWidgetThemeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_widget_theme_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMDIFFICULTGAME: {
          if ("layout/edititem_difficult_game_0".equals(tag)) {
            return new EdititemDifficultGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_difficult_game is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMFONT: {
          if ("layout/edititem_font_0".equals(tag)) {
            return new EdititemFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_font is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMFUNCTION: {
          if ("layout/edititem_function_0".equals(tag)) {
            return new EdititemFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_function is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMPERMISSION: {
          if ("layout/edititem_permission_0".equals(tag)) {
            return new EdititemPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMPHOTO: {
          if ("layout/edititem_photo_0".equals(tag)) {
            return new EdititemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMPOSITION: {
          if ("layout/edititem_position_0".equals(tag)) {
            return new EdititemPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_position is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMREPEAT: {
          if ("layout/edititem_repeat_0".equals(tag)) {
            return new EdititemRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMTARGET: {
          if ("layout/edititem_target_0".equals(tag)) {
            return new EdititemTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_target is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITITEMTITLE: {
          if ("layout/edititem_title_0".equals(tag)) {
            return new EdititemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edititem_title is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWEDITITEMTHEME: {
          if ("layout/new_edititem_theme_0".equals(tag)) {
            return new NewEdititemThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_edititem_theme is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in the lookup, since every value stored there has a
    // case above that returns or throws.
    return null;
  }

  /**
   * Multi-root variant. No layout here has a case, so the result is null for every input, although
   * a known layout still throws if the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up a root tag and returns its layout resource ID, or 0 for a null or unknown tag.
   * Example: "layout/edititem_title_0" gives R.layout.edititem_title, while
   * "layout/edititem_title_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also means a null tag never triggers initialisation of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found value is unboxed only after the null check, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local ID 0 is known, mapping to "_all"; SparseArray.get returns null for every other ID.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the data binding library's base-adapters mapper first, then two mappers from other
   * packages, each newly created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 is only a starting size; the ArrayList grows when the third mapper is
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.midelor.photoframe.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it, and so fills sKeys, only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, initialised on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key is the same tag string that getDataBinder compares against for that layout, so
      // the two tables must change together.
      sKeys.put("layout/activity_edit_0", com.collection.dalnorio.R.layout.activity_edit);
      sKeys.put("layout/activity_prime_pro_0", com.collection.dalnorio.R.layout.activity_prime_pro);
      sKeys.put("layout/activity_widget_set_edit_0", com.collection.dalnorio.R.layout.activity_widget_set_edit);
      sKeys.put("layout/edit_widget_theme_item_0", com.collection.dalnorio.R.layout.edit_widget_theme_item);
      sKeys.put("layout/edititem_difficult_game_0", com.collection.dalnorio.R.layout.edititem_difficult_game);
      sKeys.put("layout/edititem_font_0", com.collection.dalnorio.R.layout.edititem_font);
      sKeys.put("layout/edititem_function_0", com.collection.dalnorio.R.layout.edititem_function);
      sKeys.put("layout/edititem_permission_0", com.collection.dalnorio.R.layout.edititem_permission);
      sKeys.put("layout/edititem_photo_0", com.collection.dalnorio.R.layout.edititem_photo);
      sKeys.put("layout/edititem_position_0", com.collection.dalnorio.R.layout.edititem_position);
      sKeys.put("layout/edititem_repeat_0", com.collection.dalnorio.R.layout.edititem_repeat);
      sKeys.put("layout/edititem_target_0", com.collection.dalnorio.R.layout.edititem_target);
      sKeys.put("layout/edititem_title_0", com.collection.dalnorio.R.layout.edititem_title);
      sKeys.put("layout/new_edititem_theme_0", com.collection.dalnorio.R.layout.new_edititem_theme);
    }
  }
}
