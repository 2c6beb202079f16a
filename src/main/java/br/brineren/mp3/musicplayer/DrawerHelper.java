/*
 * Sets the drawer container's width once, from the theme's action bar height and the display
 * metrics, so at least a bar's height of screen width stays uncovered.
 */
package br.brineren.mp3.musicplayer;

import android.util.TypedValue;
import android.view.View;

/**
 * Sizes the drawer: the screen less an action bar's height, at most 320dp wide.
 */
class DrawerHelper {
   final MainActivity activity;

   DrawerHelper(MainActivity activity) {
      this.activity = activity;
   }

   void setup() {
      View drawer = this.activity.findViewById(R.id.drawer_container);
      TypedValue value = new TypedValue();
      this.activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, value, true);
      int barHeight = TypedValue.complexToDimensionPixelSize(value.data, this.activity.getResources().getDisplayMetrics());
      int maxWidth = (int) (320 * this.activity.getResources().getDisplayMetrics().density);
      // For example, a 1080px-wide screen at density 3 with a 168px bar gives min(912, 960) =
      // 912px.
      drawer.getLayoutParams().width = Math.min(this.activity.getResources().getDisplayMetrics().widthPixels - barHeight, maxWidth);
   }
}
