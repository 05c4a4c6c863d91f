/*
 * Builds an alert dialog that shows a captcha and returns the user's typed answer through
 * callbacks. createDialog gets its content from createCaptchaView, which inflates one of three
 * layouts depending on the captcha type. Each image is loaded with Glide, and each question text
 * is filled in. The OK button reads the captcha_answer field from that same content view. Cancel
 * and a dismissal by back press or touch outside each invoke their own callback.
 */
package app.captcha

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import callbacks.MessageBlock
import captchaui.R
import com.bumptech.glide.Glide
import commonui.R as CommonR
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.toPixels
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornerTransform

internal fun createDialog(
    context: Context,
    captcha: Captcha,
    onPositiveButtonClickListener: (inputAnswer: String) -> Unit,
    onNegativeButtonClickListener: MessageBlock,
    onCancelListener: MessageBlock
): Dialog {
    // The view is built once and captured by the positive-button lambda, so the answer is read
    // from the layout actually shown.
    val view = createCaptchaView(captcha, context)

    return AlertDialogBuilder(context)
        .setTitle(R.string.captcha_title)
        .setView(view)
        .setPositiveButton(CommonR.string.ok) { _, _ ->
            onPositiveClick(view, onPositiveButtonClickListener)
        }
        .setNegativeButton(CommonR.string.cancel) { _, _ ->
            onNegativeClick(onNegativeButtonClickListener)
        }
        .setOnCancelListener { onCancel(onCancelListener) }
        .create()
}

private fun onPositiveClick(
    view: View,
    onPositiveButtonClickListener: (inputAnswer: String) -> Unit
) {
    // The shown layout must contain a captcha_answer TextView; if it does not, findViewById
    // returns null and reading text throws.
    onPositiveButtonClickListener(view.findViewById<TextView>(R.id.captcha_answer).text.toString())
}

private fun onNegativeClick(onNegativeButtonClickListener: MessageBlock) {
    onNegativeButtonClickListener()
}

private fun onCancel(onCancelListener: MessageBlock) {
    onCancelListener()
}

private fun createImageCaptchaView(captcha: Captcha.Image, context: Context): View {
    val view = LayoutInflater.from(context).inflate(R.layout.captcha_image, null)
    val ivCaptchaImage = view.findViewById<ImageView>(R.id.captcha_image)

    Glide.with(context)
        .load(captcha.image.toModel())
        .transform(CenterCropTransform(), RoundedCornerTransform(8.toPixels()))
        .into(ivCaptchaImage)

    return view
}

private fun createImageQuestionView(
    captcha: Captcha.ImageQuestion,
    context: Context
): View {
    val view = LayoutInflater.from(context).inflate(R.layout.captcha_image_question, null)
    val ivCaptchaImage = view.findViewById<ImageView>(R.id.captcha_image)

    Glide.with(context)
        .load(captcha.image.toModel())
        .transform(CenterCropTransform(), RoundedCornerTransform(8.toPixels()))
        .into(ivCaptchaImage)

    val tvCaptchaQuestion = view.findViewById<TextView>(R.id.captcha_question)
    tvCaptchaQuestion.text = captcha.question
    return view
}

private fun createQuestionView(captcha: Captcha.Question, context: Context): View {
    val view = LayoutInflater.from(context).inflate(R.layout.captcha_question, null)
    val tvCaptchaQuestion = view.findViewById<TextView>(R.id.captcha_question)

    tvCaptchaQuestion.text = captcha.question

    return view
}

/**
 * The when has no else branch, so adding a Captcha subtype breaks compilation until a view builder
 * is added here.
 */
private fun createCaptchaView(captcha: Captcha, context: Context): View {
    return when (captcha) {
        is Captcha.Image -> {
            createImageCaptchaView(captcha, context)
        }

        is Captcha.ImageQuestion -> {
            createImageQuestionView(captcha, context)
        }

        is Captcha.Question -> {
            createQuestionView(captcha, context)
        }
    }
}
