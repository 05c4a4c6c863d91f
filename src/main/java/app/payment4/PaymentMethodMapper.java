/*
 * Maps a mixed list of payment method objects to payment types, credit data, states and ids, and
 * maps a type-to-destination map to an AvailablePaymentMethod. Each public method forwards to one
 * private helper, and there is no shared state. The credit, state and id helpers filter by runtime
 * type and keep a result only when exactly one element matches.
 */
package app.payment4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.destination.Destination;
import app.payment5.AvailablePaymentMethod;
import app.payment5.CreditsData;
import app.payment5.PaymentStates;
import app.payment6.PaymentMethodHandler;

public abstract class PaymentMethodMapper {
    public static final List selectPaymentTypes(List paymentMethods) {
        return collectPaymentTypes(paymentMethods);
    }

    public static final AvailablePaymentMethod toPaymentAvailability(Map destinations) {
        return buildPaymentAvailability(destinations);
    }

    public static final CreditsData toPaymentMethod(List paymentMethods) {
        return findCreditsData(paymentMethods);
    }

    public static final PaymentStates toPaymentStates(List paymentMethods) {
        return findPaymentStates(paymentMethods);
    }

    public static final List extractPaymentIds(List paymentMethods) {
        return findPaymentIds(paymentMethods);
    }

    private static final List collectPaymentTypes(List paymentMethods) {
        PaymentMethodHandler.PaymentMethodType sepa = PaymentMethodHandler.PaymentMethodType.Sepa;
        // Presence is tested by equality with each marker singleton, so the order and count of
        // entries in paymentMethods do not matter.
        PaymentMethodHandler.PaymentMethodType sepaType = !paymentMethods.contains(SepaPaymentMarker.INSTANCE) ? null : sepa;
        PaymentMethodHandler.PaymentMethodType creditCard = PaymentMethodHandler.PaymentMethodType.CreditCard;
        PaymentMethodHandler.PaymentMethodType creditCardType =
                !paymentMethods.contains(CreditCardPaymentMarker.INSTANCE) ? null : creditCard;
        PaymentMethodHandler.PaymentMethodType paypal = PaymentMethodHandler.PaymentMethodType.Paypal;
        // listOfNotNull keeps the fixed order Sepa, CreditCard, Paypal: a list holding the Paypal
        // and Sepa markers gives [Sepa, Paypal], and an empty one gives an empty list.
        return kotlin.collections.CollectionsKt.listOfNotNull(new PaymentMethodHandler.PaymentMethodType[]{sepaType, creditCardType,
                paymentMethods.contains(PaypalPaymentMarker.INSTANCE) ? paypal : null});
    }

    private static final AvailablePaymentMethod buildPaymentAvailability(Map destinations) {
        // A type missing from the map yields a null Destination in its slot; a value of another
        // class fails the cast.
        return new AvailablePaymentMethod((Destination) destinations.get(PaymentMethodHandler.PaymentMethodType.Sepa),
                (Destination) destinations.get(PaymentMethodHandler.PaymentMethodType.CreditCard),
                (Destination) destinations.get(PaymentMethodHandler.PaymentMethodType.Paypal));
    }

    private static final CreditsData findCreditsData(List paymentMethods) {
        ArrayList credits = new ArrayList<>();
        for (Object paymentMethod : paymentMethods) {
            if (paymentMethod instanceof Credit) {
                credits.add(paymentMethod);
            }
        }
        ArrayList creditsData = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(credits, 10));
        int size = credits.size();
        int i = 0;
        while (i < size) {
            Object item = credits.get(i);
            i++;
            // Balance and hasPackages are copied straight from the Credit into CreditsData.
            Credit credit = (Credit) item;
            creditsData.add(new CreditsData(credit.getBalance(), credit.hasPackages()));
        }
        // singleOrNull returns null for no Credit and also for two or more, so only a single
        // Credit yields data.
        return (CreditsData) kotlin.collections.CollectionsKt.singleOrNull(creditsData);
    }

    private static final PaymentStates findPaymentStates(List paymentMethods) {
        ArrayList sources = new ArrayList<>();
        for (Object paymentMethod : paymentMethods) {
            if (paymentMethod instanceof PaymentStateSource) {
                sources.add(paymentMethod);
            }
        }
        ArrayList states = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sources, 10));
        int size = sources.size();
        int i = 0;
        // Each PaymentStateSource adds DEFAULT without being read; one source gives DEFAULT, and
        // zero or several give null.
        while (i < size) {
            i++;
            states.add(PaymentStates.DEFAULT);
        }
        return (PaymentStates) kotlin.collections.CollectionsKt.singleOrNull(states);
    }

    private static final List findPaymentIds(List paymentMethods) {
        ArrayList providers = new ArrayList<>();
        for (Object paymentMethod : paymentMethods) {
            if (paymentMethod instanceof PaymentIdProvider) {
                providers.add(paymentMethod);
            }
        }
        ArrayList paymentIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(providers, 10));
        int size = providers.size();
        int i = 0;
        while (i < size) {
            Object provider = providers.get(i);
            i++;
            paymentIds.add(((PaymentIdProvider) provider).getPaymentIds());
        }
        // The single provider's id list is returned as it is; no provider or several providers
        // give null.
        return (List) kotlin.collections.CollectionsKt.singleOrNull(paymentIds);
    }
}
