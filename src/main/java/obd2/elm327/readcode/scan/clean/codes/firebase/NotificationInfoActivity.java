/*
 * Displays the text held in the static info field; a caller sets info before launching, and
 * onCreate binds the view and then copies the text in.
 */
package obd2.elm327.readcode.scan.clean.codes.firebase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import obd2.elm327.readcode.scan.clean.codes.car.R;

public class NotificationInfoActivity extends AppCompatActivity {

    private TextView txtAppInfo;

    /**
     * Read once in onCreate; later changes do not reach a screen that is already open.
     */
    public static String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_info);
        addControl();
        addEvent();
    }

    private void addEvent() {
        txtAppInfo.setText(info);
    }

    private void addControl() {
        txtAppInfo = findViewById(R.id.txtAppInfo);
    }
}
