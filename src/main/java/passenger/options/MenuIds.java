package passenger.options;

/**
 * Menu resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class MenuIds {
    public static int sylaVo = R.menu.passenger_options;
}
