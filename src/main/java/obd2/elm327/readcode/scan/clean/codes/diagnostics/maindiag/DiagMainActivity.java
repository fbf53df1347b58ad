/*
 * Hub screen that sends the user to each diagnostic section. onCreate sets up the toolbar, binds
 * seven clickable rows, and then registers this activity as the click listener for every row, so
 * addControl must run before addEvents. onClick matches the clicked view's id and starts the
 * matching screen with a slide in from the right. Up and back leave with the opposite slide. Each
 * click starts a new activity, and no state is passed to it.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.maindiag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.componenttest.Mode08Activity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.dtc.DTCsActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.erase.EraseActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.im.IMActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.livedata.LiveDataCustomActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.mode6.Mode06Activity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.o2sensor.Mode05Activity;

public class DiagMainActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Bound in addControl and used only to attach the listener; clicks are routed by view id, not
     * by field.
     */
    private LinearLayout lnDTC,lnErase,lnLiveData,lnIm,lnO2sensor,lnOnBoard,lnComTest;
    private ActionBar ab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diag_main);
        setupToolbar();
        addControl();
        // Must follow addControl, or setOnClickListener would be called on null fields.
        addEvents();
    }
    private void addEvents(){
        // All rows share one listener, the activity itself, which tells them apart by view id.
        lnDTC.setOnClickListener(this);
        lnErase.setOnClickListener(this);
        lnLiveData.setOnClickListener(this);
        lnIm.setOnClickListener(this);
        lnO2sensor.setOnClickListener(this);
        lnOnBoard.setOnClickListener(this);
        lnComTest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in turn; a view with none of these ids does nothing.
        if(v.getId() == R.id.lnReadDTCs){
            Intent intent = new Intent(this, DTCsActivity.class);
            startActivity(intent);
            // Called right after startActivity, so this slide replaces the default transition into
            // the new screen.
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnIM){
            Intent intent = new Intent(this, IMActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnEraseDTCs){
            Intent intent = new Intent(this, EraseActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnLiveData){
            Intent intent = new Intent(this, LiveDataCustomActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnO2sensor){
            // The lnO2sensor row opens Mode05Activity and lnComponentTest opens Mode08Activity;
            // this mapping is defined only here.
            Intent intent = new Intent(this, Mode05Activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnMode6){
            Intent intent = new Intent(this, Mode06Activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }else if(v.getId() == R.id.lnComponentTest){
            Intent intent = new Intent(this, Mode08Activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }
    }

    private void addControl() {
        lnDTC = findViewById(R.id.lnReadDTCs);
        lnErase = findViewById(R.id.lnEraseDTCs);
        lnLiveData = findViewById(R.id.lnLiveData);
        lnIm = findViewById(R.id.lnIM);
        lnO2sensor = findViewById(R.id.lnO2sensor);
        // The field lnOnBoard holds the row whose id is lnMode6, which opens Mode06Activity.
        lnOnBoard = findViewById(R.id.lnMode6);
        lnComTest = findViewById(R.id.lnComponentTest);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        // Shows the up arrow with a custom left-arrow icon; pressing it arrives in
        // onOptionsItemSelected as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(R.mipmap.ic_keyboard_arrow_left_white_36dp);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_diag_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
            // Returning true marks up as handled, so only other items fall through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the reverse slide applies to this screen's exit, the
        // same as for the up button.
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }
}
