/*
 * Shows a promoted app's description and a button that opens its store listing. Both values come
 * from static fields that a caller sets before launching this screen. openInPlayStore tries the
 * market scheme, then the https store page, and otherwise shows a toast. MyStartActivity turns
 * ActivityNotFoundException into false so that each fallback is tried in order.
 */
package obd2.elm327.readcode.scan.clean.codes.firebase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import obd2.elm327.readcode.scan.clean.codes.car.R;

public class NotificationInstallAppActivity extends AppCompatActivity {

    private TextView txtAppDetail;
    private Button btnInstall;

    /**
     * Static. detail is read in onCreate. appLink is read when the button is clicked and
     * appended to the store links as the details id.
     */
    public static String detail,appLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_install_app);
        addControl();
        addEvent();
    }

    private void addEvent() {
        txtAppDetail.setText(detail);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appLink is read at click time, so its value at that moment picks the listing.
                openInPlayStore(appLink);
            }
        });
    }
    // Opens the app's page in the Play Store app, falling back to the web page.
    private void openInPlayStore(String strAppLink) {
        Intent intentPro = new Intent(Intent.ACTION_VIEW);
        intentPro.setData(Uri.parse("market://details?id=" + strAppLink));
        if (MyStartActivity(intentPro)) {
            return;
        }
        // The same intent is reused with only its data replaced, so a browser can open the store
        // page when no store app is present.
        intentPro.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + strAppLink));
        if (MyStartActivity(intentPro)) {
            return;
        }
        // Reached only when neither a store app nor a browser accepted the intent.
        Toast.makeText(this,
                "Could not open Play Store, please install the Play Store.",
                Toast.LENGTH_SHORT).show();
    }

    private void addControl() {
        txtAppDetail = findViewById(R.id.txtAppDetail);
        btnInstall = findViewById(R.id.btnGoToPlay);
    }
    /**
     * Returns true as soon as the launch request is accepted; only ActivityNotFoundException is
     * caught, so other exceptions propagate.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
