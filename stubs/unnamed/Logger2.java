// Stand-in for the host's flag key: adbFlag is the name the flag is set under.
package unnamed;

public final class Logger2 {

    public final String adbFlag;

    public Logger2(String adbFlag) {
        this.adbFlag = adbFlag;
    }
}
