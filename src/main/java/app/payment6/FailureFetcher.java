/*
 * Declares a suspending fetch of a failure together with three failure kinds, each a stateless
 * singleton reached through its INSTANCE field.
 */
package app.payment6;

import kotlin.coroutines.Continuation;

public interface FailureFetcher {

	/**
	 * Follows the Kotlin suspending-call convention: the continuation receives the outcome, and
	 * the return value is either the result or the suspension marker, hence Object.
	 */
	Object fetchFailure(Continuation continuation);

	public static interface FailureReason {

		/**
		 * Because the constructor is private, INSTANCE is the only object of this class. equals
		 * accepts any object of exactly the same class, and hashCode is a fixed constant, which
		 * keeps the two consistent.
		 */
		public static final class ConnectivityFailure implements FailureReason {
			public static final ConnectivityFailure INSTANCE = new ConnectivityFailure();

			private ConnectivityFailure() {
			}

			@Override
			public String toString() {
				return "Connectivity";
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (other == null || this.getClass() != other.getClass()) return false;
				return true;
			}

			@Override
			public int hashCode() {
				return -1420369617;
			}
		}

		public static final class GenericFailure implements FailureReason {
			public static final GenericFailure INSTANCE = new GenericFailure();

			private GenericFailure() {
			}

			@Override
			public String toString() {
				return "Generic";
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (other == null || this.getClass() != other.getClass()) return false;
				return true;
			}

			@Override
			public int hashCode() {
				return -895039649;
			}
		}

		public static final class InterruptedFailure implements FailureReason {
			public static final InterruptedFailure INSTANCE = new InterruptedFailure();

			private InterruptedFailure() {
			}

			@Override
			public String toString() {
				return "Interrupted";
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (other == null || this.getClass() != other.getClass()) return false;
				return true;
			}

			@Override
			public int hashCode() {
				return 1269622730;
			}
		}
	}
}
