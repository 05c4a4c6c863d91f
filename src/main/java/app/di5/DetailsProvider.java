package app.di5;

import f30.b_2;

/**
 * Exposes the details as a single accessor.
 */
public interface DetailsProvider {
    b_2 getDetails();
}
