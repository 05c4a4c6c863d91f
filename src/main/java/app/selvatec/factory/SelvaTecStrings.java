package app.selvatec.factory;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class SelvaTecStrings {
    public static int cityLabel = R.string.account_city;
    public static int countryLabel = R.string.account_country;
    public static int dateOfBirthLabel = R.string.account_date_of_birth;
    public static int displayedDateOfBirthLabel = R.string.account_date_of_birth_displayed;
    public static int emailLabel = R.string.email;
    public static int firstNameLabel = R.string.first_name;
    public static int header = R.string.account_details_header;
    public static int lastNameLabel = R.string.last_name;
    public static int streetLabel = R.string.account_street;
    public static int zipCodeLabel = R.string.account_zip_code;
}
