/*
 * Reads stored codes with mode 03 and then pending codes with mode 07 into one list, so stored
 * rows come first. Each reply line is cut into four-digit codes, converted to letter form by toSAE
 * and matched to text from the dtc_definitions array. When neither mode yields a code, a single No
 * DTCs row with null definition and status is shown.
 */
package obd2.elm327.readcode.scan.clean.codes.diagnostics.dtc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterDTCs;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.model.DTCs;

/**
 * Lists the stored (mode 03) and pending (mode 07) trouble codes, or one "No DTCs" row.
 */
public class DTCsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<DTCs> dtcs = new ArrayList<>();
        readDTCs("03", getString(R.string.str_stored), dtcs);
        readDTCs("07", getString(R.string.str_pending), dtcs);
        if (dtcs.isEmpty()) {
            dtcs.add(new DTCs("No DTCs", null, null));
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new AdapterDTCs(this, R.layout.custom_row_dtc, dtcs));
    }

    // Each reply line is the mode plus 0x40, then two bytes a code; 0000 is padding.
    private void readDTCs(String mode, String status, List<DTCs> dtcs) {
        try {
            ConnectActivity.sendCommand(mode);
            // Up to eight lines, for codes spread over several reply lines.
            String reply = ConnectActivity.cleanResponse(ConnectActivity.readRawData(), 8);
            // 03 gives 43 and 07 gives 47; toHexString writes lowercase letters, but these two
            // results are all digits.
            String header = Integer.toHexString(Integer.parseInt(mode, 16) + 0x40);
            for (String line : reply.split("\n")) {
                // Codes sit at offsets 2, 6, 10 and so on, and a shorter tail is skipped:
                // 43013300000000 yields 0133, 0000 and 0000.
                for (int i = 2; line.startsWith(header) && i + 4 <= line.length(); i += 4) {
                    String code = line.substring(i, i + 4);
                    if (!code.equals("0000")) {
                        String sae = toSAE(code);
                        dtcs.add(new DTCs(sae, definition(sae), status));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Eloi", e.toString());
        }
    }

    // The first two bits give the system letter, the next two the first digit: 0133 is P0133, C123 is U0123.
    static String toSAE(String code) {
        int first = Character.digit(code.charAt(0), 16);
        return "PCBU".charAt(first >> 2) + Integer.toString(first & 3) + code.substring(1);
    }

    private String definition(String sae) {
        // Entries read code, space, text; a code with no entry gives null.
        for (String item : getResources().getStringArray(R.array.dtc_definitions)) {
            if (item.startsWith(sae + " ")) {
                return item.substring(sae.length() + 1);
            }
        }
        return null;
    }
}
