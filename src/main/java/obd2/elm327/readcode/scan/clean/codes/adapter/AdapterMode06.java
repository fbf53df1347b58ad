/*
 * Renders one custom_row_mode_06 row per ItemMode06, fetched by position from the constructor's
 * list. Each row shows a heading, a test id with its description, the measured value beside its
 * minimum and maximum, a unit, and a status image whose drawable the item chooses. No typeface is
 * set here, so the text uses the layout's own styling.
 */
package obd2.elm327.readcode.scan.clean.codes.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.model.ItemMode06;

public class AdapterMode06 extends ArrayAdapter<ItemMode06> {

    Activity context;
    int resource;
    List<ItemMode06> objects;

    public AdapterMode06(Activity context, int resource, List<ItemMode06> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowMode06 = context.getLayoutInflater().inflate(R.layout.custom_row_mode_06, null);

        ItemMode06 itemMode06 = objects.get(position);

        TextView txtCustomTIDCID = rowMode06.findViewById(R.id.txtCustomTIDCID);
        TextView txtCustomValueMode06 = rowMode06.findViewById(R.id.txtCustomValueMode06);
        TextView txtCustomMinMode06 = rowMode06.findViewById(R.id.txtCustomMinMode06);
        TextView txtCustomMaxMode06 = rowMode06.findViewById(R.id.txtCustomMaxMode06);
        TextView txtTestID = rowMode06.findViewById(R.id.txtTestID);
        TextView txtTestIDDescription = rowMode06.findViewById(R.id.txtTestIdDesciption);
        TextView txtUnit = rowMode06.findViewById(R.id.txtUnit);
        ImageView imgMode06Status = rowMode06.findViewById(R.id.imgStatusMode06);

        // The heading joins the two item texts with " - ", so an id "21" and a description "Test"
        // read "21 - Test".
        txtCustomTIDCID.setText(itemMode06.getTIDorOBDMID() + " - " + itemMode06.getFullDescription());
        txtTestID.setText(itemMode06.getCIDorTEID());
        txtTestIDDescription.setText(itemMode06.getTestIdfullDescription());
        txtCustomValueMode06.setText(itemMode06.getValueMode06());
        txtCustomMinMode06.setText(itemMode06.getMinMode06());
        txtCustomMaxMode06.setText(itemMode06.getMaxMode06());
        txtUnit.setText(itemMode06.getTxtUnit());
        // The item holds a drawable resource id rather than an image, so each status icon is
        // looked up in resources when the row is built.
        imgMode06Status.setImageResource(itemMode06.getImgStatusMode06());

        return rowMode06;
    }
}
