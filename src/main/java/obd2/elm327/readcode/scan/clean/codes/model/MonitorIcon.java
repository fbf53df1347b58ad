package obd2.elm327.readcode.scan.clean.codes.model;

public class MonitorIcon {

    private String nameMonitor, kindOfMonitor;
    private int imgCheckSupport, imgComplectStatus;

    public MonitorIcon(String nameMonitor, String kindOfMonitor, int imgCheckSupport, int imgComplectStatus) {
        this.nameMonitor = nameMonitor;
        this.kindOfMonitor = kindOfMonitor;
        this.imgCheckSupport = imgCheckSupport;
        this.imgComplectStatus = imgComplectStatus;
    }

    public String getNameMonitor() { return nameMonitor; }

    public String getKindOfMonitor() { return kindOfMonitor; }

    public int getImgCheckSupport() { return imgCheckSupport; }

    public int getImgComplectStatus() { return imgComplectStatus; }
}
