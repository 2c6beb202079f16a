/*
 * Routes a tap on a drawer row by the row's 1-based id, after closing the drawers.
 */
package br.brineren.mp3.musicplayer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import unnamed.DrawerItem;

/**
 * Ids up to the section count open that section; the four extras are settings, upgrade, rate and exit.
 */
class DrawerItemClickListener implements View.OnClickListener {
   final MainActivity activity;
   final DrawerItem item;

   DrawerItemClickListener(MainActivity activity, DrawerItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      int sections = this.activity.drawerIcons.length;
      int id = this.item.getId();
      ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).closeDrawers();
      // With eight sections, ids 1 to 8 pick menu item id - 1, id 9 opens fragment 9, 10 shows the
      // upgrade dialog, 11 the rate dialog, and any other id the exit dialog.
      if(id <= sections) {
         this.activity.onMainMenuSelected(this.activity.dataManager.getMenuItems().get(id - 1));
      } else if(id == sections + 1) {
         this.activity.showFragment(9);
      } else if(id == sections + 2) {
         this.activity.showUpgradeDialog();
      } else if(id == sections + 3) {
         this.activity.showRateDialog();
      } else {
         this.activity.showExitDialog();
      }
   }
}
