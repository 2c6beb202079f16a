package br.brineren.mp3.musicplayer;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypyproductions.materialdialogs.MaterialDialogBuilder;

import java.util.ArrayList;

import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.PreferenceHelper;

/**
 * Settings: the theme and accent colours and the dark or light background. Each choice is saved at once;
 * the main screen reads them when it starts.
 */
public class SettingActivity extends DBFragmentActivity implements View.OnClickListener {
   int accentColor;
   ImageView accentColorPreview;
   int themeColor;
   ImageView themeColorPreview;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_setting);
      getSupportActionBar().setTitle(R.string.menu_settings);
      // DBFragmentActivity has read the saved colours: the theme into highlightColor, the accent into tintColor.
      this.themeColor = this.highlightColor;
      this.accentColor = this.tintColor;
      this.themeColorPreview = findViewById(R.id.theme_color_preview);
      this.themeColorPreview.setColorFilter(this.themeColor, PorterDuff.Mode.SRC_ATOP);
      this.accentColorPreview = findViewById(R.id.accent_color_preview);
      this.accentColorPreview.setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
      setupColors(R.id.theme_colors, this.themeColor, 1);
      setupColors(R.id.accent_colors, this.accentColor, 2);
      findViewById(R.id.option_layout).setOnClickListener(this);
      refreshSettings(this, false);
   }

   // Target 1 is the theme list, 2 the accent list (ColorPickListener).
   private void setupColors(int gridId, int current, int target) {
      ArrayList<ColorItem> items = new ArrayList<>();
      for(int color : getResources().getIntArray(R.array.setting_colors)) {
         ColorItem item = new ColorItem(color);
         item.setSelected(color == current);
         items.add(item);
      }
      ColorAdapter adapter = new ColorAdapter(this, items);
      adapter.setListener(new ColorPickListener(this, adapter, target));
      ((GridView) findViewById(gridId)).setAdapter(adapter);
   }

   void onThemeColorChanged() {
      this.highlightColor = this.themeColor;
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.themeColor));
   }

   // The background row opens the dark / light choice.
   @Override
   public void onClick(View view) {
      new MaterialDialogBuilder(this).backgroundColor(this.backgroundColor).title(R.string.setting_background)
            .titleColor(this.textColor).items(R.array.setting_options).itemColor(this.textColor)
            .positiveColor(this.textColor).labels(null, this.negativeLabel)
            .callback(new SettingOptionSelectListener(this)).build().show();
   }

   /**
    * Shows the saved option and paints the screen with its colours; reload re-reads them after the option
    * changed (option 1 dark, 2 light, as DBFragmentActivity maps it).
    */
   static void refreshSettings(SettingActivity activity, boolean reload) {
      int option = PreferenceHelper.getOption(activity);
      if(reload) {
         activity.readBackground();
      }
      activity.findViewById(R.id.setting_root).setBackgroundColor(activity.backgroundColor);
      for(int id : new int[] {R.id.theme_color_label, R.id.accent_color_label, R.id.option_label, R.id.option_value}) {
         ((TextView) activity.findViewById(id)).setTextColor(activity.textColor);
      }
      ((TextView) activity.findViewById(R.id.option_value)).setText(activity.getResources().getStringArray(R.array.setting_options)[option - 1]);
   }
}
