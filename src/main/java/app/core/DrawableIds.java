/*
 * Static int holder with twenty numbered fields set to fixed literals, then named fields copied
 * from R.drawable when the class first loads. Every field is public, static and not final, so any
 * code can reassign one and later readers see the new value.
 */
package app.core;

public abstract class DrawableIds {
    /**
     * Each numbered field is a plain literal with no reference to R.drawable, so nothing in this
     * class links it to any named entry below. Editing one leaves the others unchanged.
     */
    public static int drawableId01 = 2131165410;
    public static int drawableId02 = 2131165413;
    public static int drawableId03 = 2131165414;
    public static int drawableId04 = 2131165469;
    public static int drawableId05 = 2131165470;
    public static int drawableId06 = 2131165471;
    public static int drawableId07 = 2131165472;
    public static int drawableId08 = 2131165473;
    public static int drawableId09 = 2131165474;
    public static int drawableId10 = 2131165475;
    public static int drawableId11 = 2131165476;
    public static int drawableId12 = 2131165477;
    public static int drawableId13 = 2131165478;
    public static int drawableId14 = 2131165480;
    public static int drawableId15 = 2131165481;
    public static int drawableId16 = 2131165482;
    public static int drawableId17 = 2131165483;
    public static int drawableId18 = 2131165484;
    public static int drawableId19 = 2131165512;
    public static int drawableId20 = 2131165516;

    /**
     * From here on, each field takes its R.drawable value during static initialization, in source
     * order. eldeZo reads the ic_ride_series entry, which matches the ride_series names used by
     * the eldeZo fields in StringIds.
     */
    public static int eldeZo = R.drawable.ic_ride_series;
    public static int ic_hop_separator = R.drawable.ic_hop_separator;
    public static int ic_walk = R.drawable.ic_walk;
    public static int poiBus = R.drawable.ic_poi_bus;
    public static int poiCoffee = R.drawable.ic_poi_coffee;
    public static int poiDrugstore = R.drawable.ic_poi_drugstore;
    public static int poiGrocerystore = R.drawable.ic_poi_grocery_store;
    public static int poiHospital = R.drawable.ic_poi_hospital;
    public static int poiHotel = R.drawable.ic_poi_hotel;
    public static int poiOther = R.drawable.ic_poi_other;
    public static int poiRestaurant = R.drawable.ic_poi_restaurant;
    public static int poiSharingStation = R.drawable.ic_poi_sharing_station;
    public static int poiStation = R.drawable.ic_poi_station;
    public static int poiTrain = R.drawable.ic_poi_train;
    public static int poiTram = R.drawable.ic_poi_tram;
    public static int poiWinebar = R.drawable.ic_poi_wine_bar;
}
