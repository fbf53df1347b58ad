/*
 * Requests mode 05 tests 01 to 04 for sensor 01 in turn and lists one row per answered test,
 * converting value, min and max from counts to volts. A reply that does not echo 45, the test id
 * and 01, or any exception, drops that test without stopping the others.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.o2sensor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterMode5;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.model.ItemMode05;

/**
 * Mode 05 oxygen sensor tests 01 to 04 of Bank 1 Sensor 1; a test the car does not answer is left out.
 */
public class Mode05Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<ItemMode05> items = new ArrayList<>();
        for (String tid : new String[]{"01", "02", "03", "04"}) {
            readTest(tid, items);
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new AdapterMode5(this, R.layout.custom_row_mode_05, items));
    }

    // Request 05, the test id and sensor 01; the reply is 45, both echoed, then value, min and max at 0.005 V a count.
    private void readTest(String tid, List<ItemMode05> items) {
        try {
            ConnectActivity.sendCommand("05" + tid + "01");
            String reply = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1);
            if (!reply.startsWith("45" + tid + "01")) {
                return;
            }
            // The bytes follow the six-character echo: 45 01 01 5A 50 64 gives value 90, min 80
            // and max 100.
            int value = Integer.parseInt(reply.substring(6, 8), 16);
            int min = Integer.parseInt(reply.substring(8, 10), 16);
            int max = Integer.parseInt(reply.substring(10, 12), 16);
            items.add(new ItemMode05(getString(R.string.str_o2_location), "TID " + tid, volts(value), volts(min),
                    volts(max), "V", min <= value && value <= max ? R.drawable.ic_pass : R.drawable.ic_fail));
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
    }

    private static String volts(int count) {
        // 90 counts times 0.005 give 0.450; Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.3f", count * 0.005);
    }
}
