package payment

import android.os.Parcelable
import com.stripe.android.model.CardBrand

// Decides which card brands a card form accepts.
interface CardBrandFilter : Parcelable {

  fun isSupported(cardBrand: CardBrand): Boolean
}
