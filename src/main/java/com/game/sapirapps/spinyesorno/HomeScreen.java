package com.game.sapirapps.spinyesorno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen; its Start button opens MainActivity and finishes this screen.
 */
public class HomeScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void start(View view) {
        startActivity(new Intent(HomeScreen.this, MainActivity.class));
        finish();
    }
}
