/*
 * Provides one static method that builds a Retrier through createServiceDetector from an Updater
 * and a FirebaseService, rejecting a null result.
 */
package app.firebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.FirebaseService;

public abstract class ObserverFactory implements Factory<Retrier> {
    public static Retrier provideServiceDetector(FirebaseFactory firebaseFactory, Updater updater, FirebaseService firebaseService) {
        return (Retrier) Preconditions.checkNotNullFromProvides(firebaseFactory.createServiceDetector(updater, firebaseService));
    }
}
