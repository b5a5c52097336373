/*
 * Plain holder for signal, ircIeee, bat and beGwIeee, each a public field with a getter and
 * setter. The no-argument constructor leaves the numbers at 0 and the strings null, and nothing
 * here checks ranges.
 */
package com.meldatro.meldatro.datamodels;

public class IrcInfo {
    public int signal;
    public String ircIeee;
    public int bat;
    public String beGwIeee;

    public IrcInfo() {
    }

    public int getBat() {
        return this.bat;
    }

    public String getBeGwIeee() {
        return this.beGwIeee;
    }

    public String getIrcIeee() {
        return this.ircIeee;
    }

    public int getSignal() {
        return this.signal;
    }

    public void setBat(int bat) {
        this.bat = bat;
    }

    public void setBeGwIeee(String beGwIeee) {
        this.beGwIeee = beGwIeee;
    }

    public void setIrcIeee(String ircIeee) {
        this.ircIeee = ircIeee;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
