/*
 * Robolectric tests that drive the screens against an Elm327StandIn paired as OBDII and scripted
 * with command and reply pairs. Most tests call car, which pairs it and taps the first device so
 * ConnectActivity runs its setup, then open one screen and compare its rows or texts through the
 * text helper. ConnectActivity keeps the socket in a static field, so car must run before any
 * screen that talks to the adapter is opened. Hub, notification and live-row tests need no
 * connection.
 */
package obd2.elm327.readcode.scan.clean.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import elm327.Elm327StandIn;
import obd2.elm327.readcode.scan.clean.codes.adapter.AdapterLiveData;
import obd2.elm327.readcode.scan.clean.codes.car.R;
import obd2.elm327.readcode.scan.clean.codes.connect.ConnectActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.componenttest.Mode08Activity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.dtc.DTCsActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.erase.EraseActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.im.IMActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.livedata.LiveDataCustomActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.maindiag.DiagMainActivity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.mode6.Mode06Activity;
import obd2.elm327.readcode.scan.clean.codes.diagnostics.o2sensor.Mode05Activity;
import obd2.elm327.readcode.scan.clean.codes.firebase.NotificationInfoActivity;
import obd2.elm327.readcode.scan.clean.codes.firebase.NotificationInstallAppActivity;
import obd2.elm327.readcode.scan.clean.codes.model.ItemLiveData;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static ConnectActivity launch(Intent intent) {
        return Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
    }

    /** Starts the launcher as the home screen does and taps the first paired device. */
    static ConnectActivity connect() {
        // A plain main intent carries no extras, so only the tap on row 0 can start a screen.
        ConnectActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        ((ListView) activity.findViewById(R.id.lvItems)).performItemClick(null, 0, 0);
        return activity;
    }

    /** Pairs the stand-in with these commands and replies, and connects to it. */
    static Elm327StandIn car(String... commandsAndReplies) {
        // Pairing comes first because ConnectActivity lists bonded devices in onCreate; the
        // connection then stays in its static socket for later screens.
        Elm327StandIn elm = Elm327StandIn.pair("OBDII", commandsAndReplies);
        connect();
        return elm;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String next(Activity activity) {
        // Takes the next started intent; if nothing was started, this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts, or the icons' names, of the views, joined by spaces. */
    static String text(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            View view = parent.findViewById(id);
            // Icons are named by the resource they were created from, such as ic_pass, so rows
            // compare against plain strings; an empty id list gives an empty string.
            texts.append(texts.length() > 0 ? " " : "").append(view instanceof TextView ? ((TextView) view).getText()
                    : view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
        }
        return texts.toString();
    }

    /** The view's text once the adapter's thread is done and the main thread has run what it posted. */
    static String shown(View screen, int id) throws Exception {
        // An empty task on the single-thread worker finishes only after every task queued before
        // it, so get waits for the screen's adapter call.
        ConnectActivity.worker.submit(() -> {}).get();
        // This then runs what that call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return text(screen, id);
    }

    static List<String> rows(Class<? extends Activity> screen, int... ids) {
        // Each call opens a new screen, whose onCreate sends its requests again against whatever
        // replies are scripted at that moment.
        ListView list = open(screen).findViewById(R.id.lvItems);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), ids));
        }
        return rows;
    }

    @Test
    public void connectSetsTheAdapterUpAndOpensTheHub() {
        Elm327StandIn elm = Elm327StandIn.pair("OBDII");
        ConnectActivity activity = connect();
        // With no replies scripted, the four setup commands still arrive in this order and the hub
        // starts.
        assertEquals(Arrays.asList("ATZ", "ATE0", "ATL0", "ATSP0"), elm.received);
        assertEquals(DiagMainActivity.class.getName(), next(activity));
    }

    @Test
    public void failedConnectShowsAToastAndStays() throws IOException {
        // Closing the socket of the paired Elm327StandIn before the tap is expected to make
        // connect fail, so a toast shows and nothing starts.
        Elm327StandIn.pair("OBDII").socket.close();
        ConnectActivity activity = connect();
        assertEquals("Could not connect to the adapter", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachHubRowOpensItsScreenAndUpCloses() {
        DiagMainActivity hub = open(DiagMainActivity.class);
        int[] rows = {R.id.lnReadDTCs, R.id.lnEraseDTCs, R.id.lnLiveData, R.id.lnIM, R.id.lnO2sensor, R.id.lnMode6,
                R.id.lnComponentTest};
        Class<?>[] screens = {DTCsActivity.class, EraseActivity.class, LiveDataCustomActivity.class, IMActivity.class,
                Mode05Activity.class, Mode06Activity.class, Mode08Activity.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(hub));
        }
        shadowOf(hub).clickMenuItem(android.R.id.home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void eraseShowsPassOrFailAndRelinkSendsAgain() throws Exception {
        Elm327StandIn elm = car("04", "44");
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class).create().get();
        View screen = erase.getWindow().getDecorView();
        assertEquals("", text(screen, R.id.txtEraseAllDTC));
        assertEquals("Status: trouble codes erased", shown(screen, R.id.txtEraseAllDTC));
        // Rescripting 04 with the negative reply 7F 04 22 makes the relink menu item report
        // failure.
        elm.reply("04", "7F 04 22");
        shadowOf(erase).clickMenuItem(R.id.ac_mn_relink_dtc);
        assertEquals("Status: erase failed", shown(screen, R.id.txtEraseAllDTC));
        // Positions 0 to 3 of received hold the AT setup commands, so the erase requests start at
        // index 4.
        assertEquals(Arrays.asList("04", "04", "04"), elm.received.subList(4, 7));
        shadowOf(erase).clickMenuItem(R.id.ac_mn_read_dtc);
        assertEquals(DTCsActivity.class.getName(), next(erase));
    }

    @Test
    public void readCodesDecodesStoredAndPendingOrShowsNoDTCs() {
        // 43 01 33 then padding decodes to P0133; 47 C1 23 00 00 gives U0123, since C has top bits
        // 11 for U and low bits 00 for digit 0, and it has no definition.
        Elm327StandIn elm = car("03", "43 01 33 00 00 00 00", "07", "47 C1 23 00 00");
        int[] ids = {R.id.txtDTCsSAE, R.id.txtDTCsDefinition, R.id.txtDTCsStatus};
        assertEquals(Arrays.asList("P0133 O2 Sensor Circuit Slow Response (Bank 1 Sensor 1) Stored",
                "U0123 No description for this code Pending"), rows(DTCsActivity.class, ids));
        // All-zero codes are padding and NO DATA fails the 47 check, so only the No DTCs row
        // remains; its trailing space comes from the empty status text.
        elm.reply("03", "43 00 00 00 00 00 00").reply("07", "NO DATA");
        assertEquals(Arrays.asList("No DTCs No stored or pending trouble codes "), rows(DTCsActivity.class, ids));
    }

    @Test
    public void liveDataDecodesEachPidAndLeavesOutNoData() {
        // 7B gives 83, 1A F8 gives 1726 and FF gives 100; 010D is not scripted, and the test
        // expects no speed row.
        car("0105", "41 05 7B", "010C", "41 0C 1A F8", "0111", "41 11 FF");
        assertEquals(Arrays.asList("Coolant temperature 83 \u00b0C", "Engine RPM 1726 rpm", "Throttle position 100 %"),
                rows(LiveDataCustomActivity.class, R.id.txtItemLdCustom, R.id.txtValueUnit));
    }

    @Test
    public void readinessShowsSupportAndCompletionOfEachMonitor() {
        // B is 17: bits 0 to 2 mark the three continuous monitors supported and bit 4 marks the
        // first incomplete. C is 65, with bit 0 set and bit 1 clear, so Catalyst is supported and
        // Heated Catalyst is not; D is 20 with bit 0 clear, so Catalyst is complete.
        car("0101", "41 01 00 17 65 20");
        List<String> monitors = rows(IMActivity.class, R.id.txtNameMonitorIcon, R.id.txtKindOfMonitor,
                R.id.imgMiCheckSupport, R.id.imgMiComplectStatus);
        // Three continuous rows plus eight from bytes C and D.
        assertEquals(11, monitors.size());
        assertEquals("Misfire Continuous ic_pass ic_fail", monitors.get(0));
        assertEquals("Catalyst Non-continuous ic_pass ic_pass", monitors.get(3));
        assertEquals("Heated Catalyst Non-continuous ic_not_supported ic_not_supported", monitors.get(4));
    }

    @Test
    public void o2SensorTestPassesWithinItsLimits() {
        // 5A 50 64 are 90, 80 and 100 counts, a pass at 0.450 V; 10 14 1E are 16, 20 and 30, so
        // 0.080 V is below 0.100 V and fails. Tests 03 and 04 get no row.
        car("050101", "45 01 01 5A 50 64", "050201", "45 02 01 10 14 1E");
        assertEquals(Arrays.asList("0.450 0.400 0.500 V ic_pass", "0.080 0.100 0.150 V ic_fail"), rows(Mode05Activity.class,
                R.id.txtValueMode05, R.id.txtMinMode05, R.id.txtMaxMode05, R.id.txtUnit, R.id.imgPassMoad05));
    }

    @Test
    public void onBoardTestsScaleEachResultAndCheckItsLimits() {
        // Two tests in one reply: 0BB8 within 0A00 to 0C00 at scaling 0A passes as 0.366 V, and
        // 100 ms above the 50 ms limit at scaling 10 fails.
        car("0601", "46 01 01 0A 0B B8 0A 00 0C 00 01 02 10 00 64 00 00 00 32");
        assertEquals(Arrays.asList("0.366 0.312 0.375 V ic_pass", "100 0 50 ms ic_fail"), rows(Mode06Activity.class,
                R.id.txtCustomValueMode06, R.id.txtCustomMinMode06, R.id.txtCustomMaxMode06, R.id.txtUnit,
                R.id.imgStatusMode06));
    }

    @Test
    public void componentTestStartsOrIsNotSupported() {
        // 48 01 confirms the start; 7F 08 12 later gives the not-supported text.
        Elm327StandIn elm = car("08010000000000", "48 01 00 00 00 00 00");
        assertEquals("EVAP system leak test started", text(open(Mode08Activity.class).getWindow().getDecorView(),
                R.id.txtMode08));
        elm.reply("08010000000000", "7F 08 12");
        assertEquals("The vehicle does not support the EVAP system leak test",
                text(open(Mode08Activity.class).getWindow().getDecorView(), R.id.txtMode08));
    }

    @Test
    public void notificationInfoOpensFromTheLauncher() {
        // The info extra alone routes the launch to NotificationInfoActivity, which shows the
        // text.
        assertEquals(NotificationInfoActivity.class.getName(), next(launch(new Intent().putExtra("info", "New codes"))));
        assertEquals("New codes", text(open(NotificationInfoActivity.class).getWindow().getDecorView(), R.id.txtAppInfo));
    }

    @Test
    public void installButtonOpensTheMarketThenTheWebPage() {
        Intent notification = new Intent().putExtra("detail", "A new app").putExtra("applink", "com.example");
        assertEquals(NotificationInstallAppActivity.class.getName(), next(launch(notification)));
        NotificationInstallAppActivity install = open(NotificationInstallAppActivity.class);
        assertEquals("A new app", text(install.getWindow().getDecorView(), R.id.txtAppDetail));
        install.findViewById(R.id.btnGoToPlay).performClick();
        // The first click is expected to open a market URI built from applink.
        assertEquals("market://details?id=com.example", shadowOf(install).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.example";
        // With checkActivities on, an intent with no resolving activity fails to start, and only
        // the web intent is registered, so the test expects the screen to open the web page
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(install.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)),
                new ResolveInfo());
        install.findViewById(R.id.btnGoToPlay).performClick();
        assertEquals(web, shadowOf(install).getNextStartedActivity().getDataString());
    }

    @Test
    public void liveRowShowsNameAndValueWithUnit() {
        View view = new AdapterLiveData(open(DiagMainActivity.class), R.layout.custom_row_live_data,
                Collections.singletonList(new ItemLiveData("Engine RPM", "850", "rpm"))).getView(0, null, null);
        assertEquals("Engine RPM 850 rpm", text(view, R.id.txtItemLdCustom, R.id.txtValueUnit));
    }
}
