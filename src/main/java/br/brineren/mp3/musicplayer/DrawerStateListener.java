/*
 * Reacts only to the drawer opening, collapsing the activity's search view through hideSearch;
 * searchQuery is not touched here.
 */
package br.brineren.mp3.musicplayer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Folds the search away when the drawer opens.
 */
class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
   final MainActivity activity;

   DrawerStateListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDrawerOpened(View view) {
      DBFragmentActivity.hideSearch(this.activity);
   }
}
