/*
 * Turns a PaymentSettings into the app's ordered list of PaymentMethod.PaymentMethodType values.
 * buildPaymentMethods walks the enabled methods in order and appends each one's mapped types: CASH
 * and POS_PAYMENT map to one type each, while PSP_PROVIDED expands into the provider's own method
 * set. That expansion concatenates the SelvaTec and Stripe mappings and drops repeats; for a given
 * provider value, at most one of the two is non-empty. For example, enabled [CASH, PSP_PROVIDED]
 * with provider STRIPE and Stripe types {CARD, SEPA_DEBIT} gives [CASH, CARD, SEPA_DEBIT].
 */
package app.onboarding2;

import androidx.annotation.NonNull;

import api.models.SelvaTecMethodType;
import api.models.PaymentSettings;
import api.models.RideSummary;
import api.models.StripeMethodType;
import app.balance.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class PaymentMethodMapper {

    /**
     * Public entry point that delegates all mapping to buildPaymentMethods, which builds a new
     * ArrayList on each call.
     */
    @NonNull
    public static final List<PaymentMethod.PaymentMethodType> toPaymentMethods(
            @NonNull PaymentSettings paymentSettings
    ) {
        return buildPaymentMethods(paymentSettings);
    }

    @NonNull
    private static final List<PaymentMethod.PaymentMethodType> selvaTecMethods(
            @NonNull PaymentSettings paymentSettings
    ) {
        // Switching on a null provider throws NullPointerException. Any provider other than SELVATEC
        // yields an empty list.
        PaymentSettings.PaymentProvider provider = paymentSettings.getProvider();
        switch (provider) {
            case SELVATEC: {
                Set<SelvaTecMethodType> selvaTecTypes = paymentSettings.getSelvaTecTypes();
                // A missing SelvaTec set is treated as empty, so the result is an empty list rather
                // than an exception.
                if (selvaTecTypes == null) {
                    selvaTecTypes = SetsKt.emptySet();
                }
                final ArrayList<PaymentMethod.PaymentMethodType> destination = new ArrayList<>();

                for (SelvaTecMethodType type : selvaTecTypes) {
                    PaymentMethod.PaymentMethodType mapped;
                    switch (type) {
                        case CARD:
                            mapped = PaymentMethod.PaymentMethodType.CARD;
                            break;
                        case SEPA_DEBIT:
                            mapped = PaymentMethod.PaymentMethodType.SEPA_DEBIT;
                            break;
                        case PAYPAL:
                            mapped = PaymentMethod.PaymentMethodType.PAYPAL;
                            break;
                        // SelvaTec types other than CARD, SEPA_DEBIT and PAYPAL are dropped
                        // silently. Output order follows the set's iteration order.
                        default:
                            mapped = null;
                            break;
                    }
                    if (mapped != null) {
                        destination.add(mapped);
                    }
                }
                return destination;
            }

            default:
                return CollectionsKt.emptyList();
        }
    }

    @NonNull
    private static final List<PaymentMethod.PaymentMethodType> stripePaymentMethods(
            @NonNull PaymentSettings paymentSettings
    ) {
        // Works like selvaTecMethods but for the Stripe provider: a null provider throws
        // NullPointerException from the switch, and any provider other than STRIPE yields an empty
        // list.
        switch (paymentSettings.getProvider()) {
            case STRIPE: {
                Set<StripeMethodType> stripeTypes = paymentSettings.getStripeTypes();
                // A null Stripe set is treated as empty, giving an empty list instead of an
                // exception.
                if (stripeTypes == null) {
                    stripeTypes = SetsKt.emptySet();
                }
                final ArrayList<PaymentMethod.PaymentMethodType> destination = new ArrayList<>();

                for (StripeMethodType type : stripeTypes) {
                    PaymentMethod.PaymentMethodType mapped;
                    switch (type) {
                        case CARD:
                            mapped = PaymentMethod.PaymentMethodType.CARD;
                            break;
                        case SEPA_DEBIT:
                            mapped = PaymentMethod.PaymentMethodType.SEPA_DEBIT;
                            break;
                        // Only CARD and SEPA_DEBIT are carried over and every other Stripe type is
                        // skipped; the output keeps the set's iteration order.
                        default:
                            mapped = null;
                            break;
                    }
                    if (mapped != null) {
                        destination.add(mapped);
                    }
                }
                return destination;
            }

            default:
                return CollectionsKt.emptyList();
        }
    }

    @NonNull
    private static final List<PaymentMethod.PaymentMethodType> mergePaymentMethods(
            @NonNull PaymentSettings paymentSettings
    ) {
        // SelvaTec results come first, then Stripe. distinct keeps the first occurrence of each
        // type, so order is preserved while repeats are removed.
        return CollectionsKt.distinct(
                CollectionsKt.plus(selvaTecMethods(paymentSettings), stripePaymentMethods(paymentSettings))
        );
    }

    @NonNull
    private static final List<PaymentMethod.PaymentMethodType> buildPaymentMethods(
            @NonNull PaymentSettings paymentSettings
    ) {
        // Iterating a null collection would throw NullPointerException in the loop below, while an
        // empty one yields an empty result.
        Iterable<api.models.PaymentMethod> enabledTypes =
                (Iterable<api.models.PaymentMethod>) paymentSettings.getPaymentMethods();

        final ArrayList<PaymentMethod.PaymentMethodType> result = new ArrayList<>();

        // Deduplication happens only inside the PSP_PROVIDED expansion. An enabled method listed
        // twice, such as CASH twice, contributes its types to the result twice.
        for (api.models.PaymentMethod type : enabledTypes) {
            List<PaymentMethod.PaymentMethodType> newTypes;

            // Switching on a null element throws NullPointerException. Enabled methods other than
            // the three cases below add nothing.
            switch (type) {
                case CASH:
                    newTypes = CollectionsKt.listOf(PaymentMethod.PaymentMethodType.CASH);
                    break;
                case POS_PAYMENT:
                    newTypes = CollectionsKt.listOf(PaymentMethod.PaymentMethodType.IN_VEHICLE);
                    break;
                // Recomputed for each PSP_PROVIDED entry, from the provider and type sets of the
                // same settings object.
                case PSP_PROVIDED:
                    newTypes = mergePaymentMethods(paymentSettings);
                    break;
                default:
                    newTypes = CollectionsKt.emptyList();
                    break;
            }

            // Appends in place, so the result follows the order of the enabled methods, each
            // followed by its mapped types.
            CollectionsKt.addAll(result, newTypes);
        }

        return result;
    }
}
