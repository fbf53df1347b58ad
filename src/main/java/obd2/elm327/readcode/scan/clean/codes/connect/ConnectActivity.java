/*
 * Connects to an ELM327 adapter over a Bluetooth RFCOMM socket and shares that socket with the
 * diagnostic screens through static methods. onCreate routes notification extras, then lists
 * bonded devices; a tap connects, sends four AT setup commands and starts DiagMainActivity.
 * Screens call sendCommand, readRawData and cleanResponse in that order, and each reply must be
 * read before the next command is sent, or the next read returns the older reply.
 */
package obd2.elm327.readcode.scan.clean.codes.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.maindiag.DiagMainActivity;
import obd2.elm327.readcode.scan.clean.codes.firebase.NotificationInfoActivity;
import obd2.elm327.readcode.scan.clean.codes.firebase.NotificationInstallAppActivity;

/**
 * Lists the paired Bluetooth devices; a tap connects to the ELM327 adapter and opens the hub. It keeps the socket for
 * the screens' calls.
 */
public class ConnectActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothSocket socket;
    // Runs the screens' adapter calls off the main thread, one at a time.
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Filled in the same order as the row names, so a tapped row's position is also the device's
     * index here.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        openNotification(getIntent());
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            devices.add(device);
            names.add(device.getName() + "\n" + device.getAddress());
        }
        ListView lvDevices = findViewById(R.id.lvItems);
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDevices.setOnItemClickListener(this);
    }

    // A tapped notification starts the launcher with the message's data as extras.
    private void openNotification(Intent intent) {
        // The info extra is checked first and wins when both kinds are present; a launch with
        // neither extra opens nothing.
        if (intent.hasExtra("info")) {
            NotificationInfoActivity.info = intent.getStringExtra("info");
            startActivity(new Intent(this, NotificationInfoActivity.class));
        } else if (intent.hasExtra("detail") && intent.hasExtra("applink")) {
            NotificationInstallAppActivity.detail = intent.getStringExtra("detail");
            NotificationInstallAppActivity.appLink = intent.getStringExtra("applink");
            startActivity(new Intent(this, NotificationInstallAppActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            socket = devices.get(position).createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until connected; an IOException here or during setup skips the hub and shows
            // the toast.
            socket.connect();
            // ATZ resets the adapter, ATE0 and ATL0 turn off echo and linefeeds so replies start
            // with the response itself as the screens' prefix checks expect, and ATSP0 lets the
            // adapter search for the protocol.
            for (String command : new String[]{"ATZ", "ATE0", "ATL0", "ATSP0"}) {
                sendCommand(command);
                // Each setup reply is dropped so that later reads start after its prompt.
                readRawData();
            }
            startActivity(new Intent(this, DiagMainActivity.class));
        } catch (IOException e) {
            Log.e("Eloi", e.toString());
            Toast.makeText(this, R.string.str_connect_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendCommand(String command) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((command + "\r").getBytes());
        out.flush();
    }

    // Reads up to the '>' prompt and returns what came before it.
    public static String readRawData() throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder raw = new StringBuilder();
        // Blocks until the '>' prompt; end of stream also ends the loop and returns what was read
        // so far, possibly empty.
        for (int c; (c = in.read()) != -1 && c != '>'; ) {
            raw.append((char) c);
        }
        return raw.toString();
    }

    // The first lines of the reply, joined by '\n', without spaces, "SEARCHING..." and the prompt.
    public static String cleanResponse(String raw, int lines) {
        List<String> reply = new ArrayList<>();
        // Trace: SEARCHING..., a carriage return, 43 01 33 00 00 00 00 and two carriage returns
        // lose the marker and the spaces, then split into an empty piece and 43013300000000, and
        // only the latter is kept.
        for (String line : raw.replace("SEARCHING...", "").replaceAll("[ >]", "").split("[\r\n]+")) {
            if (!line.isEmpty() && reply.size() < lines) {
                reply.add(line);
            }
        }
        // No lines gives an empty string, which fails every prefix check the screens make.
        return TextUtils.join("\n", reply);
    }
}
