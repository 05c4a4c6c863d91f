/*
 * Three captcha shapes share an id and carry a question text, an image, or both. The when in
 * createCaptchaView picks a layout for each shape.
 */
package app.captcha

import images.ImageSource

sealed interface Captcha {
    val id: String

    data class Question(
        override val id: String,
        val question: String
    ) : Captcha

    data class Image(
        override val id: String,
        val image: ImageSource
    ) : Captcha

    data class ImageQuestion(
        override val id: String,
        val image: ImageSource,
        val question: String
    ) : Captcha
}
