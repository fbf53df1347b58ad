/*
 * Turns each ItemMode05 in the constructor's list into a custom_row_mode_05 row showing sensor
 * position, test id, measured value, minimum, maximum, unit and a status image. Rows are inflated
 * fresh for every position and filled straight from the item's getters in one pass, with no font
 * override.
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
import obd2.elm327.readcode.scan.clean.codes.model.ItemMode05;

public class AdapterMode5 extends ArrayAdapter<ItemMode05> {

    Activity context;
    int resource;
    /**
     * This backing list is shared with the superclass, and getView reads it by position, so
     * entries must be in place before the list view asks for rows.
     */
    List<ItemMode05> objects;

    public AdapterMode5(Activity context, int resource, List<ItemMode05> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowMode05 = context.getLayoutInflater().inflate(R.layout.custom_row_mode_05, null);

        ItemMode05 itemMode05 = objects.get(position);

        TextView txtO2Location = rowMode05.findViewById(R.id.txtO2Location);
        TextView txtTestId = rowMode05.findViewById(R.id.txtTestId);
        TextView txtValueMode05 = rowMode05.findViewById(R.id.txtValueMode05);
        TextView txtMinMode05 = rowMode05.findViewById(R.id.txtMinMode05);
        TextView txtMaxMode05 = rowMode05.findViewById(R.id.txtMaxMode05);
        TextView txtUnit = rowMode05.findViewById(R.id.txtUnit);
        ImageView imgMode05Status = rowMode05.findViewById(R.id.imgPassMoad05);

        txtO2Location.setText(itemMode05.getO2SensorPosition());
        txtTestId.setText(itemMode05.getTestID());
        txtValueMode05.setText(itemMode05.getValue());
        txtMinMode05.setText(itemMode05.getMin());
        txtMaxMode05.setText(itemMode05.getMax());
        txtUnit.setText(itemMode05.getUnit());
        // The image comes from a resource id stored on the item, so the item decides which status
        // icon appears.
        imgMode05Status.setImageResource(itemMode05.getImgMode05Status());

        return rowMode05;
    }
}
