/*
 * Produces one custom_row_im row per MonitorIcon from the constructor's list, showing the
 * monitor's name and kind in a condensed asset font, plus two status images. The item supplies
 * both image resource ids, so the adapter only copies state into views and makes no choices of its
 * own.
 */
package obd2.elm327.readcode.scan.clean.codes.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.model.MonitorIcon;

public class AdapterMonitorIcon extends ArrayAdapter<MonitorIcon> {

    /**
     * This is kept as an Activity rather than a plain Context because getView inflates rows with
     * the activity's layout inflater.
     */
    Activity context;
    int resource;
    List<MonitorIcon> objects;

    public AdapterMonitorIcon(Activity context, int resource, List<MonitorIcon> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowMI = context.getLayoutInflater().inflate(R.layout.custom_row_im, null);
        MonitorIcon mi = objects.get(position);

        TextView txtNameMi = rowMI.findViewById(R.id.txtNameMonitorIcon);
        TextView txtKindOfMi = rowMI.findViewById(R.id.txtKindOfMonitor);
        ImageView imgMiCheckSupport = rowMI.findViewById(R.id.imgMiCheckSupport);
        ImageView imgMiComplete = rowMI.findViewById(R.id.imgMiComplectStatus);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf");

        txtNameMi.setTypeface(font);
        txtKindOfMi.setTypeface(font);

        txtNameMi.setText(mi.getNameMonitor());
        txtKindOfMi.setText(mi.getKindOfMonitor());
        // Only the two text views get the custom font; the two images are set from drawable ids,
        // one for support and one for completion.
        imgMiCheckSupport.setImageResource(mi.getImgCheckSupport());
        imgMiComplete.setImageResource(mi.getImgCompleteStatus());

        return rowMI;
    }
}
