package info;

/**
 * State code and record of one subsystem, kept in a map by AppUtils.putSubsystem.
 */
public class SubsystemInfo {

    public final int state;
    public final String record;

    public SubsystemInfo(int state, String record) {
        this.state = state;
        this.record = record;
    }
}
