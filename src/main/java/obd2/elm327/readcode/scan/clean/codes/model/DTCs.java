/*
 * Immutable row for one trouble code: its letter form, its definition text and its stored or
 * pending status, where the no-codes row passes null for the last two.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class DTCs {

    private String dtcSAE, dtcDefinition, dtcStatus;

    public DTCs(String dtcSAE, String dtcDefinition, String dtcStatus) {
        this.dtcSAE = dtcSAE;
        this.dtcDefinition = dtcDefinition;
        this.dtcStatus = dtcStatus;
    }

    public String getDtcSAE() { return dtcSAE; }

    public String getDtcDefinition() { return dtcDefinition; }

    public String getDtcStatus() { return dtcStatus; }
}
