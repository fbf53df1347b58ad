/*
 * Supplies list rows for diagnostic trouble codes, one inflated custom_row_dtc view per DTCs entry
 * in the list given at construction. getView looks the entry up by position, applies a condensed
 * font to the three text views, then fills code, status and definition unless the entry is the "No
 * DTCs" marker.
 */
package obd2.elm327.readcode.scan.clean.codes.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.model.DTCs;

public class AdapterDTCs extends ArrayAdapter<DTCs> {

    Activity context;
    int resource;
    List<DTCs> objects;

    public AdapterDTCs(Activity context, int resource, List<DTCs> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowDTCs = context.getLayoutInflater().inflate(R.layout.custom_row_dtc, null);

        DTCs dtc = objects.get(position);

        TextView txtDTCsSAE = rowDTCs.findViewById(R.id.txtDTCsSAE);
        TextView txtDTCDefinition = rowDTCs.findViewById(R.id.txtDTCsDefinition);
        TextView txtDTCStatus = rowDTCs.findViewById(R.id.txtDTCsStatus);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        txtDTCsSAE.setTypeface(font);
        txtDTCDefinition.setTypeface(font);
        txtDTCStatus.setTypeface(font);

        // The comparison ignores case and needs getDtcSAE to be non-null; for the marker entry the
        // three text views keep whatever text the layout defines.
        if(!dtc.getDtcSAE().equalsIgnoreCase("No DTCs")) {
            txtDTCsSAE.setText(dtc.getDtcSAE());
            txtDTCStatus.setText(dtc.getDtcStatus());
            // A missing definition shows the str_dtc_no_description string resource instead of
            // leaving the field empty.
            if (dtc.getDtcDefinition() == null)
                txtDTCDefinition.setText(R.string.str_dtc_no_description);
            else
                txtDTCDefinition.setText(dtc.getDtcDefinition());
        }

        return rowDTCs;
    }
}
