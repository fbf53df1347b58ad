/*
 * Asks the car to start the EVAP leak test once, when the screen is created, and shows whether it
 * started. Only a first reply line beginning 4801 counts as started; a negative reply such as 7F
 * 08 12, an empty reply or any exception leaves the not-supported message.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.componenttest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;

/**
 * Mode 08 TID 01: starts the EVAP system leak test and shows whether it started.
 */
public class Mode08Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode08);
        boolean started = false;
        try {
            ConnectActivity.sendCommand("08010000000000");
            started = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1).startsWith("4801");
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
        ((TextView) findViewById(R.id.txtMode08))
                .setText(started ? R.string.str_mode08_started : R.string.str_mode08_not_supported);
    }
}
