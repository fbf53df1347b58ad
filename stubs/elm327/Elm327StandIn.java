// Stand-in for an ELM327 adapter and the car behind it, for tests and the start (not part of the app): the caller
// gives the reply to each OBD command; AT commands get OK, others NO DATA. It answers on the socket's pipes.
package elm327;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothDevice;

public class Elm327StandIn extends Thread {

    /** Commands received, without spaces, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    public final BluetoothSocket socket;

    private Elm327StandIn(BluetoothSocket socket) {
        this.socket = socket;
        setDaemon(true);
        start();
    }

    /** Pairs a device of this name; it answers each command given with the reply after it. */
    public static Elm327StandIn pair(String name, String... commandsAndReplies) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:1D:A5:68:98:8B");
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        Elm327StandIn elm;
        try {
            elm = new Elm327StandIn(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int i = 0; i < commandsAndReplies.length; i += 2) {
            elm.reply(commandsAndReplies[i], commandsAndReplies[i + 1]);
        }
        return elm;
    }

    public Elm327StandIn reply(String command, String answer) {
        replies.put(command, answer);
        return this;
    }

    @Override
    public void run() {
        StringBuilder command = new StringBuilder();
        InputStream fromApp = shadowOf(socket).getOutputStreamSink();
        OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
        try {
            for (int c; (c = fromApp.read()) != -1; ) {
                if (c != '\r') {
                    command.append((char) c);
                    continue;
                }
                String sent = command.toString().replace(" ", "");
                command.setLength(0);
                received.add(sent);
                String answer = sent.startsWith("AT") ? "OK" : replies.getOrDefault(sent, "NO DATA");
                toApp.write((answer + "\r\r>").getBytes());
                toApp.flush();
            }
        } catch (IOException e) {
            // The socket was closed.
        }
    }
}
