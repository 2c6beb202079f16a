/*
 * Handles a tap in the color list: marks the tapped item as the only selected one, then saves and
 * previews it as the theme or accent color, depending on colorTarget.
 */
package br.brineren.mp3.musicplayer;

import android.graphics.PorterDuff;

import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.ColorSelectListener;
import unnamed.PreferenceHelper;

class ColorPickListener implements ColorSelectListener {
   final SettingActivity activity;
   final ColorAdapter adapter;
   /**
    * 1 selects the theme color and 2 the accent color; any other value only moves the selection.
    */
   final int colorTarget;

   ColorPickListener(SettingActivity activity, ColorAdapter adapter, int colorTarget) {
      this.activity = activity;
      this.adapter = adapter;
      this.colorTarget = colorTarget;
   }

   @Override
   public void onColorSelected(ColorItem colorItem) {
      for(ColorItem item : this.adapter.getColors()) {
         item.setSelected(false);
      }

      // All items are cleared first, so exactly one item ends up selected when the tapped item is
      // in the adapter's list.
      colorItem.setSelected(true);
      this.adapter.notifyDataSetChanged();
      if(this.colorTarget == 2) {
         this.activity.accentColor = colorItem.getColor();
         PreferenceHelper.saveAccentColor(this.activity, this.activity.accentColor);
         this.activity.accentColorPreview.setColorFilter(this.activity.accentColor, PorterDuff.Mode.SRC_ATOP);
      } else if(this.colorTarget == 1) {
         this.activity.themeColor = colorItem.getColor();
         PreferenceHelper.saveThemeColor(this.activity, this.activity.themeColor);
         this.activity.themeColorPreview.setColorFilter(this.activity.themeColor, PorterDuff.Mode.SRC_ATOP);
         // Only the theme path notifies the activity; an accent change just saves and tints its
         // preview.
         this.activity.onThemeColorChanged();
      }
   }
}
