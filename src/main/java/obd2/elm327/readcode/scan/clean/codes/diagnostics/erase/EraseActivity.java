/*
 * Clears the vehicle's stored trouble codes as soon as this screen opens, then shows whether the
 * vehicle confirmed it. onCreate loads a banner ad, sets up the toolbar and fonts, and then hands
 * the erase to ConnectActivity's shared worker. startErase runs on that worker, and the result is
 * posted back to the UI thread to fill in the status text. The banner follows the activity
 * lifecycle. The action bar can repeat the erase or open the trouble code list.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.erase;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.dtc.DTCsActivity;

public class EraseActivity extends AppCompatActivity{

    /**
     * Bound in addControl; only txtEraseAll receives the erase status, while the other two just
     * get the condensed font.
     */
    private TextView txtEraseAll,txtEraseFunction,txtEraseNote;


    private ActionBar ab;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        mAdView = findViewById(R.id.adView);
        // The request registers one test device id, so that device receives test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("28748D3D88019AA7878483FE196CA58B").build();
        mAdView.loadAd(adRequest);
        setupToolbar();
        // Binds txtEraseAll, which the erase result callback later writes to.
        addControl();
        // Sends the erase on the adapter's thread; the status shows when the reply comes.
        checkEraseOkorNot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void checkEraseOkorNot(){
        // The erase blocks while it waits for the adapter's reply, so it runs on the shared worker
        // and not on the UI thread.
        ConnectActivity.worker.execute(() -> {
            boolean erased = startErase();
            // Views may only be changed on the UI thread, so the result is posted back; the label
            // is the status string followed by the pass or fail string.
            runOnUiThread(() -> {
                if(erased){
                    txtEraseAll.setText(getResources().getString(R.string.str_erase_dtc_status)+getResources().getString(R.string.str_erase_dtc_pass));
                }else {
                    txtEraseAll.setText(getResources().getString(R.string.str_erase_dtc_status)+getResources().getString(R.string.str_erase_dtc_faile));
                }
            });
        });
    }
    private void addControl() {
        txtEraseAll = findViewById(R.id.txtEraseAllDTC);
        txtEraseFunction = findViewById(R.id.txtEraseFunctional);
        txtEraseNote = findViewById(R.id.txtEraseNote);
        Typeface font = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Regular.ttf");
        txtEraseAll.setTypeface(font);
        txtEraseFunction.setTypeface(font);
        txtEraseNote.setTypeface(font);
    }

    // Sends OBD mode 04 (clear DTCs); a reply containing "44" means success. Tries twice.
    public static boolean startErase() {
        // Stays false if any send or read throws, so a broken connection reads as a failed erase.
        boolean ecuRespond = false;
        try {
            ConnectActivity.sendCommand("04");
            String respond = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1);
            // Under OBD-II a positive reply echoes the mode plus 0x40, so mode 04 is confirmed by
            // 44.
            if(respond.contains("44")){
                ecuRespond = true;
            }else{
                // Second and last attempt: a first reply without 44 followed by one with 44 still
                // returns true; two misses return false.
                ConnectActivity.sendCommand("04");
                respond = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1);
                if(respond.contains("44")){
                    ecuRespond = true;
                }else {
                    ecuRespond = false;
                }

            }
        } catch (Exception e) {
            // The exception is logged and swallowed; callers only see the false result.
            Log.e("Eloi", e.toString());
        }
        return ecuRespond;
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(R.mipmap.ic_keyboard_arrow_left_white_36dp);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_erase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        if (id == R.id.ac_mn_relink_dtc){
            // Repeats the whole erase, including the retry, and overwrites the status text when it
            // finishes.
            checkEraseOkorNot();
        }
        if (id == R.id.ac_mn_read_dtc){
            // Opens the trouble code list on top of this screen, so pressing back returns here.
            Intent intent = new Intent(this, DTCsActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the closing screen slides out to the right, matching
        // the up button.
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }

}
