/*
 * Totals the positive balances of a list of API payment credits into a CreditsBalance; the public
 * summarize only forwards to computeSummary.
 */
package app.payment4;

import api.models.ApiPaymentCredit;
import app.balance.Money;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PriceSummaryFactory {
    public static final CreditsBalance summarize(List credits) {
        return computeSummary(credits);
    }

    private static final CreditsBalance computeSummary(List credits) {
        ArrayList positiveCredits = new ArrayList<>();
        Iterator iterator = credits.iterator();
        while (iterator.hasNext()) {
            Object credit = iterator.next();
            // Only amounts above zero are kept, so zero and negative balances never enter the sum;
            // an element that is not an ApiPaymentCredit fails this cast.
            if (((ApiPaymentCredit) credit).getBalance().getAmount() > 0) {
                positiveCredits.add(credit);
            }
        }
        ArrayList amounts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(positiveCredits, 10));
        int size = positiveCredits.size();
        int i = 0;
        while (i < size) {
            Object item = positiveCredits.get(i);
            i++;
            ApiPaymentCredit credit = (ApiPaymentCredit) item;
            // Each kept balance becomes a Money carrying its own currency, which the add calls
            // below receive.
            amounts.add(new Money(credit.getBalance().getAmount(), credit.getBalance().getCurrency()));
        }
        // Sum all amounts; stays null when there is no positive credit
        Iterator amountIterator = amounts.iterator();
        Object total;
        if (!amountIterator.hasNext()) {
            total = null;
        } else {
            total = amountIterator.next();
            while (amountIterator.hasNext()) {
                Money money = (Money) amountIterator.next();
                // Folded left to right: amounts 5, 0 and 3 keep 5 and 3, then the total is 5 added
                // to 3.
                total = ((Money) total).add(money);
            }
        }
        Money sum = (Money) total;
        return new CreditsBalance(sum);
    }
}
