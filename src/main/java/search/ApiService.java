package search;

/**
 * String resource ids of the search screen's ready state and settings menu. The fields are not final, like those
 * of the other id holders.
 */
public abstract class ApiService {
    public static int changeHomeAddress = R.string.change_home_address;
    public static int changeWorkAddress = R.string.change_work_address;
    public static int clearSavedAddresses = R.string.clear_saved_addresses;
    public static int readyStateIconDescription = R.string.ready_state_icon_description;
}
