package obd2.elm327.readcode.scan.clean.codes;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elm327.Elm327StandIn;

/**
 * The start, not a test (`mvn -B test -Dtest=Start`): pairs the ELM327 stand-in as a demo car's adapter, launches
 * the launcher as the home screen does, taps the adapter and prints the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Elm327StandIn elm = Elm327StandIn.pair("OBDII", "03", "43 01 33 00 00 00 00", "0105", "41 05 7B");
        String opened = shadowOf(JobsTest.connect()).getNextStartedActivity().getComponent().getClassName();
        System.out.println("Tapped OBDII, sent " + elm.received + ", opened " + opened);
    }
}
