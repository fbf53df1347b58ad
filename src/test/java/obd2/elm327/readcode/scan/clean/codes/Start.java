package obd2.elm327.readcode.scan.clean.codes;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elm327.Elm327StandIn;

/**
 * The start, not a test (`mvn -B test -Dtest=Start`): pairs the ELM327 stand-in, launches
 * the launcher as the home screen does, taps the adapter and prints the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Elm327StandIn elm = Elm327StandIn.pair("OBDII");
        String opened = shadowOf(JobsTest.connect()).getNextStartedActivity().getComponent().getClassName();
        System.out.println("Tapped OBDII, sent " + elm.received + ", opened " + opened);
    }
}
