/*
 * Declares execute, which takes a postal code, a phone number and a Continuation, plus a Result
 * type with two nested variants, Success and Failure. Each variant has a private constructor and
 * one INSTANCE, so both equals and reference comparison work. Each variant also has a fixed hash
 * code and a toString of its own name. Any two Success values compare equal, and likewise for
 * Failure.
 */
package phone.verification;

import kotlin.coroutines.Continuation;

public interface Executor {
  Object execute(String codePostal, String phoneNumber, Continuation continuation);

  interface Result {
    final class Success implements Executor.Result {
      public static final Executor.Result.Success INSTANCE = new Executor.Result.Success();

      private Success() {
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Executor.Result.Success)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return 1922581252;
      }

      @Override
      public String toString() {
        return "Success";
      }
    }

    final class Failure implements Executor.Result {
      public static final Executor.Result.Failure INSTANCE = new Executor.Result.Failure();

      private Failure() {
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Executor.Result.Failure)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return -1591790453;
      }

      @Override
      public String toString() {
        return "Failure";
      }
    }
  }
}
