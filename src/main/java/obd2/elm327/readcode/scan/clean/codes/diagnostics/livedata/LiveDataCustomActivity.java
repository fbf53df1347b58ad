/*
 * Sends four mode 01 requests when the screen is created and turns each answer into a name and
 * value-with-unit row, in request order. Each PID stands alone: a reply not starting with 41 and
 * the PID, or any exception, adds no row while the rest still run.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.livedata;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterLiveDataCustom;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.model.ItemLiveDataCustom;

/**
 * Reads coolant temperature, engine RPM, speed and throttle (mode 01) once and lists them; a PID the car does not
 * answer is left out.
 */
public class LiveDataCustomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<ItemLiveDataCustom> items = new ArrayList<>();
        readPid("05", "Coolant temperature", items);
        readPid("0C", "Engine RPM", items);
        readPid("0D", "Vehicle speed", items);
        readPid("11", "Throttle position", items);
        ((ListView) findViewById(R.id.lvItems))
                .setAdapter(new AdapterLiveDataCustom(this, R.layout.custom_row_live_data, items));
    }

    // The reply is 41, the PID, then data bytes A and B, decoded as SAE J1979 gives.
    private void readPid(String pid, String name, List<ItemLiveDataCustom> items) {
        try {
            ConnectActivity.sendCommand("01" + pid);
            String reply = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 1);
            // NO DATA or an error reply ends here, leaving the PID out.
            if (!reply.startsWith("41" + pid)) {
                return;
            }
            // Byte A follows the four-character prefix, such as 410C.
            int a = Integer.parseInt(reply.substring(4, 6), 16);
            String valueUnit;
            if (pid.equals("05")) {
                // A minus 40: 7B is 123, giving 83 °C.
                valueUnit = (a - 40) + " \u00b0C";
            } else if (pid.equals("0C")) {
                // (256A+B)/4 in integer division: 1A F8 gives 26*256+248 = 6904, and 6904/4 = 1726
                // rpm.
                valueUnit = (a * 256 + Integer.parseInt(reply.substring(6, 8), 16)) / 4 + " rpm";
            } else if (pid.equals("0D")) {
                valueUnit = a + " km/h";
            } else {
                // A*100/255, truncated: FF gives 100 and 80 (128) gives 50.
                valueUnit = a * 100 / 255 + " %";
            }
            items.add(new ItemLiveDataCustom(name, valueUnit));
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
    }
}
