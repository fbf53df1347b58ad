/*
 * Sends a mode 06 request for each entry of the mode06_monitors array and lists one row per test
 * result found in the replies. An entry is a two-character OBDMID, one separator character, then
 * the monitor name. Each test is cut from the reply and its numbers are scaled by its unit and
 * scaling id; it is marked pass when the raw value lies within the raw min and max.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.mode6;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterMode06;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.model.ItemMode06;

/**
 * Mode 06 test results of the monitors named in the mode06_monitors array.
 */
public class Mode06Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<ItemMode06> items = new ArrayList<>();
        for (String monitor : getResources().getStringArray(R.array.mode06_monitors)) {
            readMonitor(monitor.substring(0, 2), monitor.substring(3), items);
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new AdapterMode06(this, R.layout.custom_row_mode_06, items));
    }

    // After 46, each test is nine bytes: OBDMID, TID, unit and scaling id, then value, min and max of two bytes each.
    private void readMonitor(String obdmid, String name, List<ItemMode06> items) {
        try {
            ConnectActivity.sendCommand("06" + obdmid);
            // Up to 16 lines, so long answers keep every test.
            String reply = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 16);
            for (String line : reply.split("\n")) {
                // Tests are 18 hex characters after the 46 header, and a shorter tail is dropped.
                // From 46 01 01 0A 0B B8 0A 00 0C 00 the first test has scaling 0A, value 3000,
                // min 2560 and max 3072.
                for (int i = 2; line.startsWith("46") && i + 18 <= line.length(); i += 18) {
                    String test = line.substring(i, i + 18);
                    int scaling = Integer.parseInt(test.substring(4, 6), 16);
                    int value = Integer.parseInt(test.substring(6, 10), 16);
                    int min = Integer.parseInt(test.substring(10, 14), 16);
                    int max = Integer.parseInt(test.substring(14, 18), 16);
                    items.add(new ItemMode06(test.substring(0, 2), name, "TID " + test.substring(2, 4),
                            "Unit and scaling ID " + test.substring(4, 6), scaled(scaling, value),
                            scaled(scaling, min), scaled(scaling, max), unit(scaling),
                            min <= value && value <= max ? R.drawable.ic_pass : R.drawable.ic_fail));
                }
            }
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
    }

    // Scaling ids of SAE J1979 that these monitors use: 0A voltage at 0.122 mV a count, 10 time in ms, 24 counts.
    private static String scaled(int scaling, int raw) {
        // 3000 counts give 0.366 V, and Locale.US keeps a dot as the decimal separator; other ids
        // print the raw count.
        return scaling == 0x0A ? String.format(Locale.US, "%.3f", raw * 0.000122) : Integer.toString(raw);
    }

    private static String unit(int scaling) {
        // Unknown ids get an empty unit.
        return scaling == 0x0A ? "V" : scaling == 0x10 ? "ms" : scaling == 0x24 ? "counts" : "";
    }
}
