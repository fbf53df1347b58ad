/*
 * Uses the same row layout as the plain live-data adapter: one custom_row_live_data view per
 * ItemLiveDataCustom at the given position, with name and value text set in a condensed font from
 * assets.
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
import obd2.elm327.readcode.scan.clean.codes.model.ItemLiveDataCustom;

public class AdapterLiveDataCustom extends ArrayAdapter<ItemLiveDataCustom> {

    Activity context;
    int resource;
    /**
     * The same list is handed to the superclass, and getView indexes it directly, so position must
     * lie within its size.
     */
    List<ItemLiveDataCustom> objects;

    public AdapterLiveDataCustom(Activity context, int resource, List<ItemLiveDataCustom> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowLD = context.getLayoutInflater().inflate(R.layout.custom_row_live_data, null);

        ItemLiveDataCustom itemLD = objects.get(position);

        TextView txtItemNameLD = rowLD.findViewById(R.id.txtItemLdCustom);
        TextView txtItemValueUnit = rowLD.findViewById(R.id.txtValueUnit);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        txtItemNameLD.setTypeface(font);
        txtItemValueUnit.setTypeface(font);

        txtItemNameLD.setText(itemLD.getItemNameLD());
        // Unlike the plain live-data adapter, the item supplies value and unit as one prepared
        // string, so no separator is added here.
        txtItemValueUnit.setText(itemLD.getItemValueUnit());

        return rowLD;
    }
}
