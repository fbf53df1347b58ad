/*
 * Immutable row for one readiness monitor: its name, whether it is continuous, and two drawable
 * ids for its support and completion icons.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class MonitorIcon {

    private String nameMonitor, kindOfMonitor;
    /**
     * Both are drawable resource ids chosen by the caller, such as ic_pass or ic_not_supported.
     */
    private int imgCheckSupport, imgCompleteStatus;

    public MonitorIcon(String nameMonitor, String kindOfMonitor, int imgCheckSupport, int imgCompleteStatus) {
        this.nameMonitor = nameMonitor;
        this.kindOfMonitor = kindOfMonitor;
        this.imgCheckSupport = imgCheckSupport;
        this.imgCompleteStatus = imgCompleteStatus;
    }

    public String getNameMonitor() { return nameMonitor; }

    public String getKindOfMonitor() { return kindOfMonitor; }

    public int getImgCheckSupport() { return imgCheckSupport; }

    public int getImgCompleteStatus() { return imgCompleteStatus; }
}
