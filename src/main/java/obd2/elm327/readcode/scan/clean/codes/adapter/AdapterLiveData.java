/*
 * Builds one custom_row_live_data row per ItemLiveData, taken by position from the constructor's
 * list. Each row shows the item name and a combined value-and-unit text, both in a condensed font
 * loaded from assets.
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
import obd2.elm327.readcode.scan.clean.codes.model.ItemLiveData;

public class AdapterLiveData extends ArrayAdapter<ItemLiveData> {

    Activity context;
    int resource;
    List<ItemLiveData> objects;

    public AdapterLiveData(Activity context, int resource, List<ItemLiveData> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowLD = context.getLayoutInflater().inflate(R.layout.custom_row_live_data, null);

        ItemLiveData itemLD = objects.get(position);

        TextView txtItemNameLD = rowLD.findViewById(R.id.txtItemLdCustom);
        TextView txtItemValueUnit = rowLD.findViewById(R.id.txtValueUnit);

        // The asset must exist under this exact file name, and the typeface is created again on
        // every getView call.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        txtItemNameLD.setTypeface(font);
        txtItemValueUnit.setTypeface(font);

        txtItemNameLD.setText(itemLD.getItemNameLD());
        // Value and unit are joined with one space, so a value of 850 with unit rpm shows as "850
        // rpm".
        txtItemValueUnit.setText(itemLD.getItemValue() + " " + itemLD.getItemUnit());

        return rowLD;
    }
}
