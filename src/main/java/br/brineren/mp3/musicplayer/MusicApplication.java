/*
 * Initializes Parse in the application's onCreate, before the app's activities and push receiver
 * run, taking the id and server from string resources.
 */
package br.brineren.mp3.musicplayer;

import android.app.Application;

import com.parse.Parse;

public class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The server address is the parse_server setting.
        Parse.initialize(new Parse.Configuration.Builder(this).applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server)).build());
    }
}
