package obd2.elm327.readcode.scan.clean.codes.diagnostics.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterMonitorIcon;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.model.MonitorIcon;

/**
 * I/M readiness from mode 01 PID 01: one row per monitor with its support and completion icons.
 */
public class IMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<MonitorIcon> monitors = new ArrayList<>();
        try {
            ConnectActivity.sendCommand("0101");
            String reply = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1);
            if (reply.startsWith("4101")) {
                addMonitors(monitors, reply);
            }
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new AdapterMonitorIcon(this, R.layout.custom_row_im, monitors));
    }

    // Byte B: bits 0-2 support and bits 4-6 incomplete of the continuous monitors; bytes C and D: support and
    // incomplete of the eight spark ignition monitors. A set incomplete bit means not yet complete.
    private void addMonitors(List<MonitorIcon> monitors, String reply) {
        int b = Integer.parseInt(reply.substring(6, 8), 16);
        int c = Integer.parseInt(reply.substring(8, 10), 16);
        int d = Integer.parseInt(reply.substring(10, 12), 16);
        String[] names = getResources().getStringArray(R.array.im_monitors);
        for (int i = 0; i < names.length; i++) {
            boolean continuous = i < 3;
            int bit = continuous ? i : i - 3;
            boolean supported = ((continuous ? b : c) >> bit & 1) == 1;
            boolean incomplete = ((continuous ? b >> 4 : d) >> bit & 1) == 1;
            int imgComplete = !supported ? R.drawable.ic_not_supported : incomplete ? R.drawable.ic_fail : R.drawable.ic_pass;
            monitors.add(new MonitorIcon(names[i], getString(continuous ? R.string.str_continuous : R.string.str_non_continuous),
                    supported ? R.drawable.ic_pass : R.drawable.ic_not_supported, imgComplete));
        }
    }
}
