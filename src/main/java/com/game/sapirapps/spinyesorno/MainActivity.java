/*
 * Runs a yes-or-no spinner screen: a button press picks a random outcome, plays a spin sound and
 * shows a short ball animation, then reveals a yes or no face with a matching sound. process
 * stores the outcome in Face_Sel and passes spinState to ImageSound, which either starts a spin
 * through StartSpin or stops the sound. StartSpin animates on a background thread and posts each
 * image change to the UI thread. The UI thread and the spin thread both replace the single
 * MediaPlayer in mp, so each replacement and the final release lock on the activity.
 */
package com.game.sapirapps.spinyesorno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class MainActivity extends Activity  {

    ImageView face;
    LinearLayout linearLayout;
     MediaPlayer mp ;
    Button btSpin;
    /**
     * Holds "thinking" or "StartSpin"; process sets it, ImageSound reads it and sets it back to
     * "thinking" in its default branch.
     */
    String spinState = "thinking";
 /**
  * Holds "Yesface" or "Noface"; process writes it on the UI thread and the spin thread reads it
  * once the animation ends.
  */
 String Face_Sel = "Yesface";

 public int temp=0;
      int facesound = 0;
      int  Random_face =  0;
  protected PowerManager.WakeLock mWakeLock;
    private static final Random rand = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_main);
        //setting sound to music
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Created here so the first stop and release in ImageSound act on an existing player.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.spin_sound);
        face= findViewById(R.id.ImageFace);
       linearLayout = findViewById(R.id.MainlinearLayout);
        btSpin= findViewById(R.id.btSpin);

    }

    public void process(View view){
        if(view.getId()==R.id.btSpin) {
            Log.d("eyt", "spin me bt pressed");
            spinState = "StartSpin";
        }

        //general random to chose yes and no faces
         Random_face = rand.nextInt(100);
        Log.d("eyt", "Random_face =  "+Random_face);

        // nextInt(100) gives 0 to 99, and 30 through 79 give yes, 50 of the 100 values, so yes and
        // no are equally likely; for example 29 and 80 give no, while 30 and 79 give yes.
        if (Random_face > 29 &&  Random_face <80) {
            Face_Sel = "Yesface";
        }else{
            Face_Sel = "Noface";
        } //end if random
        // spinState is not set back after a spin, so once btSpin has been pressed it stays
        // "StartSpin" until another view sends the default branch.
        ImageSound(spinState);
    }

    /**
     * Synchronized on the activity, the same lock the spin thread and onDestroy hold while they
     * touch mp, so one replacement of the player never interleaves with another.
     */
    public synchronized void ImageSound(String temp_SpinState)
    {
      switch (temp_SpinState) {
          case "StartSpin":
              // A released player cannot be started again, so every spin creates a fresh one from
              // the spin sound.
              mp.stop();
              mp.release();
              mp = MediaPlayer.create(getApplicationContext(), R.raw.spin_sound);
              mp.start();
              StartSpin();
              break;
          default :

              mp.stop();
              // reset leaves the player idle but not released, so later stop or release calls
              // still act on the same object.
              mp.reset();
              spinState = "thinking";

          break;
          }
    }

   public void StartSpin(){

       linearLayout.setBackgroundColor(Color.BLACK);
       btSpin.setText("Spinning");

       face.setImageResource(R.drawable.spinball1);
       // The thread sleeps between frames so the UI thread stays free; views change only through
       // runOnUiThread.
       final Thread t_timerSpin = new Thread() {

           @Override
           public void run() {
               // Three rounds of three 200 ms frames take about 1.8 s, and the sleep before the
               // result adds 200 ms, so the face appears about 2 s after the press.
               for( int i=0;i<3;i++)
               {
                   try {
                          Log.d("eyt", "sleep 0.5s");
                       sleep(200);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               face.setImageResource(R.drawable.spinball2);
                           }
                       });
                       sleep(200);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               face.setImageResource(R.drawable.spinball3);
                           }
                       });
                       sleep(200);
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               face.setImageResource(R.drawable.spinball1);
                           }
                       });

                   } catch (Exception e) {
                   }

               }
               try {
                  sleep(200);
               // The value read here is whatever process last stored, so a press during the
               // animation can change this spin's result.
               switch (Face_Sel) {
                   case "Yesface":
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {

                               face.setImageResource(R.drawable.yesface);
                               btSpin.setText("Spin Me Again");

                           }
                       });
                       // Locking the activity keeps this replacement of mp from running alongside
                       // ImageSound or onDestroy.
                       synchronized (MainActivity.this) {
                           mp.stop();
                           mp.release();
                           mp = MediaPlayer.create(getApplicationContext(), R.raw.win_applause_sound);
                           mp.start();
                       }

                       break;
                   case "Noface":
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               face.setImageResource(R.drawable.noface);
                               btSpin.setText("Spin Me Again");
                           }
                       });
                       synchronized (MainActivity.this) {
                           mp.stop();
                           mp.release();
                           mp = MediaPlayer.create(getApplicationContext(), R.raw.boo_sound);
                           mp.start();
                       }

                       break;
                   default:
                       face.setImageResource(R.drawable.yesface);
                       break;
               }
           } catch(Exception e) {
}
           }
       };
       t_timerSpin.start();
   }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Synchronized like ImageSound, so the release waits for any replacement already in
        // progress.
        mp.release();
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting HomeScreen removes this screen from the back stack, so going
        // back from the home screen does not return here.
        startActivity(new Intent(MainActivity.this, HomeScreen.class));
        finish();
    }
}
