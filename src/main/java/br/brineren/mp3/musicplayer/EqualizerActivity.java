/*
 * Builds an equalizer on the player's audio session, then adds a label and a seek bar for each
 * band. A bar's progress is the band level minus the lowest allowed level. A user's move writes
 * the new level both to the equalizer and to PreferenceHelper. MusicService also calls
 * createEqualizer for each song, so the saved levels carry into playback.
 */
package br.brineren.mp3.musicplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.PlayerController;
import unnamed.PreferenceHelper;

/**
 * One seek bar per band of the equalizer on the player's audio session; each level is saved for the next start.
 */
public class EqualizerActivity extends DBFragmentActivity implements SeekBar.OnSeekBarChangeListener {

    private Equalizer equalizer;
    private short minLevel;

    // An enabled equalizer on the session with the saved band levels.
    static Equalizer createEqualizer(Context context, int audioSession) {
        Equalizer equalizer = new Equalizer(0, audioSession);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            equalizer.setBandLevel(band, PreferenceHelper.getBandLevel(context, band));
        }
        equalizer.setEnabled(true);
        return equalizer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        getSupportActionBar().setTitle(R.string.action_equalizer);
        // with no player yet, session 0 (the output mix)
        MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
        equalizer = createEqualizer(this, mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0);
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];
        LinearLayout bands = findViewById(R.id.equalizer_bands);
        bands.setBackgroundColor(backgroundColor);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            label.setTextColor(textColor);
            // getCenterFreq returns milliHertz, so dividing by 1000 shows Hz. Bands are numbered
            // from 1 for display.
            label.setText(getString(R.string.equalizer_band, band + 1, equalizer.getCenterFreq(band) / 1000));
            bands.addView(label);
            SeekBar bar = new SeekBar(this);
            // Levels are shifted so each bar starts at zero; for example, a range of -1500 to 1500
            // gives a max of 3000, and level 0 sits at progress 1500.
            bar.setMax(range[1] - range[0]);
            bar.setProgress(equalizer.getBandLevel(band) - minLevel);
            // The short band is boxed to a Short, which onProgressChanged casts back.
            bar.setTag(band);
            bar.setOnSeekBarChangeListener(this);
            bands.addView(bar);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            short band = (Short) seekBar.getTag();
            // For example, progress 1500 with a minimum of -1500 gives level 0, in millibels.
            short level = (short) (progress + minLevel);
            equalizer.setBandLevel(band, level);
            PreferenceHelper.saveBandLevel(this, band, level);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this screen's own equalizer; MusicService holds a separate one.
        equalizer.release();
    }
}
