package booking

import java.io.Serializable

/**
 * A passenger type a product books (adult, child ...): [slug] is the name rides and requests
 * carry for it, [name] what the app shows.
 */
data class PassengerType(
    val id: String,
    val category: Category,
    val name: String,
    val slug: String?,
) : Serializable {
    val label: String
        get() = name

    val passengerType: Category
        get() = category

    enum class Category { ADULT, CHILD, INFANT, FALLBACK }
}
