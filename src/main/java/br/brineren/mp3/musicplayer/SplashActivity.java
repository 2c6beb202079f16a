package br.brineren.mp3.musicplayer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.parse.ParseInstallation;

import unnamed.AdsHelper;
import unnamed.FragmentCallback;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.MusicDataManager;

/**
 * Launcher screen. The title fades in; when the fade ends the progress shows and, two seconds
 * later, SplashLoadTask reads the stored data and the info text, then the main screen starts.
 */
public class SplashActivity extends Activity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    MusicDataManager dataManager = MusicDataManager.getInstance();
    View progressBar;
    View loadingText;
    Handler handler = new Handler();

    /**
     * Set by SplashUrlTask when the info link opens; coming back then goes on to the main screen.
     */
    boolean urlOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress);
        loadingText = findViewById(R.id.splash_loading);

        // The splash never waits for this save: with no server only the trace is printed.
        ParseInstallation.getCurrentInstallation().saveInBackground(new ParseSaveCallback(this));

        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.splash_title), "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.addListener(new SplashAnimatorListener(this, new SplashShowCallback(this)));
        animator.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (urlOpened) {
            startMainActivity();
        }
    }

    void startLoading() {
        MainThreadPoster.getInstance().execute(new SplashLoadTask(this));
    }

    /**
     * The info text is "message|link": part 0 is asked about, part 1 (may be empty) opens on yes.
     */
    static void loadInfo(SplashActivity activity, String text, FragmentCallback callback) {
        String[] parts = (text + "|").split("\\|", -1);
        final SplashUrlTask task = new SplashUrlTask(activity, parts, callback);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    task.onPositive();
                } else {
                    task.onNegative();
                }
            }
        };
        new AlertDialog.Builder(activity).setMessage(parts[0].trim()).setCancelable(false)
                .setPositiveButton(R.string.dialog_yes, listener)
                .setNegativeButton(R.string.dialog_no, listener).show();
    }

    void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", AdsHelper.isEnabled(this));
        startActivity(intent);
        finish();
    }

    /**
     * The installation is saved on the Parse server; the splash goes on by itself, so this only
     * logs the id the server gave it.
     */
    void onDataPosted() {
        Logger.debug(TAG, "installation saved: " + ParseInstallation.getCurrentInstallation().getObjectId());
    }
}
