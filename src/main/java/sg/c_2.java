package sg;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface c_2 {
    /**
     * Looks up formatting metadata by numeric calling code.
     */
    PhoneMetadata a(int callingCode);
}
