/*
 * Shows a dialog fragment with an optional title, an HTML message with clickable links, an
 * optional image, up to three text buttons and a remind checkbox, all driven by public fields.
 * onCreate fills those fields from the arguments bundle, or from saved state when there are no
 * arguments. onSaveInstanceState writes the same keys back, with booleans stored as 1 or 0.
 * onCreateDialog then builds an AlertDialog around the lazily inflated binding and copies the
 * fields onto its views. Clicks on the buttons, image or small close icon dismiss the dialog when
 * autoDismiss is set, and only the confirm button also runs positiveAction.
 */
package com.selrevik.video.tv.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.selrevik.framework.util.showIf
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.DialogConfirmBinding
import com.selrevik.video.tv.utils.LinkMovementHelper
import com.selrevik.video.tv.utils.LinkSpan
import com.selrevik.video.tv.utils.loadUriImage

import appcontext.ContextProvider
import com.selrevik.framework.util.DensityUtils

import screen.ScreenUtils
import navigation.ShowNavigator
import bundles.putSafely
import strings.isNotNullOrBlank

class ConfirmDialog() : DialogFragment() {

    var title: String? = null
    var positiveAction: (() -> Unit)? = null

    /**
     * Sets fixed default confirm and cancel labels, so only the title, message and action come
     * from the caller.
     */
    constructor(title: String, msg: String, positiveAction: () -> Unit) : this() {
        this.title = title
        this.message = msg
        this.confirmText = "确定"
        this.cancelText = "取消"
        this.positiveAction = positiveAction
    }

    var message: String? = null
    var imageUri: Uri? = null
    var noBackground: Boolean = false
    /**
     * The defaults are half the screen width and 100 dp in pixels, but onCreate replaces both with
     * 0 whenever a bundle lacks the keys, which turns off the image sizing below.
     */
    var imageWidth: Int = ScreenUtils.screenWidth() / 2
    var imageHeight: Int = DensityUtils.dpToPx(ContextProvider.contextGetter(), 100)

    var confirmText: String? = null
    var cancelText: String? = null
    var centerText: String? = null

    @ColorInt
    var confirmTextColor: Int = com.selrevik.framework.util.ColorUtil.getColorCompat(R.color.fg_highlight)

    @ColorInt
    var cancelTextColor: Int = com.selrevik.framework.util.ColorUtil.getColorCompat(R.color.fg_secondary)

    @ColorInt
    val centerTextColor: Int = com.selrevik.framework.util.ColorUtil.getColorCompat(R.color.fg_secondary)

    var autoDismiss: Boolean = true
    var checkBoxTips: String? = null

    var cancelOutside: Boolean = true
    var smallClose: Boolean = false

    /**
     * Inflated on first access through requireContext, so it must not be read before the fragment
     * is attached; in this class onCreateDialog reads it first.
     */
    val binding: DialogConfirmBinding by lazy {
        DialogConfirmBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state, so saved state is ignored when arguments exist. Fields
        // set in code before this point are overwritten; for example, message becomes an empty
        // string when its key is absent.
        val bundle = arguments ?: savedInstanceState
        bundle?.run {
            message = getString("message") ?: ""
            imageUri = getString("message_image")?.let { Uri.parse(it) }
            imageWidth = getInt("imageW", 0)
            imageHeight = getInt("imageH", 0)
            confirmText = getString("confirmText")
            cancelText = getString("cancelText")
            centerText = getString("centerText")
            // With no key stored the theme colour set on the field stays.
            confirmTextColor = getInt("confirmTextColor", confirmTextColor)
            cancelTextColor = getInt("cancelTextColor", cancelTextColor)
            // Booleans are stored as ints: autoDismiss and cancelOutside default to true (1), and
            // noBackground and smallClose default to false (0).
            autoDismiss = getInt("autoDismiss", 1) == 1
            checkBoxTips = getString("checkBoxTips")
            noBackground = getInt("noBackground", 0) == 1
            cancelOutside = getInt("cancelOutside", 1) == 1
            smallClose = getInt("smallClose", 0) == 1
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The no-background style is picked when the dialog is built, and the root layout's own
        // background is also removed below.
        val dialog = if (noBackground) AlertDialog.Builder(
            requireContext(),
            R.style.ConfirmDialogNoBackground,
        )
            .setView(binding.root)
            .create()
        else
            AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .create()

        title?.let { dialog.setTitle(it) }
        if (noBackground) {
            binding.rootLayout.setBackgroundDrawable(null)
        }
        dialog.setCanceledOnTouchOutside(cancelOutside)

        // With smallClose only the small close icon is offered. The remind visibility set here is
        // replaced further down by the checkBoxTips check.
        binding.groupNormalOption.showIf(!smallClose)
        binding.remind.showIf(!smallClose)
        binding.ivSmallClose.showIf(smallClose)

        message?.run {
            takeIf { it.isNotNullOrBlank() }?.run {
                // Each form feed, carriage return or line feed becomes its own <br>, so "a\r\nb"
                // turns into "a<br><br>b" before the HTML is parsed.
                val t = trim().replace(Regex("[\\f\\r\\n]"), "<br>")
                val click: (String) -> Unit =
                    { url -> ShowNavigator.openUrl(requireContext(), url) }
                val text = HtmlCompat.fromHtml(t, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val spannableStringBuilder = SpannableStringBuilder.valueOf(text)
                // Each URLSpan from the parsed HTML is swapped for a LinkSpan over the same range,
                // built from the original span and the callback that opens the URL with
                // ShowNavigator.openUrl.
                spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java).forEach {
                    spannableStringBuilder.setSpan(
                        LinkSpan(click, it),
                        spannableStringBuilder.getSpanStart(it),
                        spannableStringBuilder.getSpanEnd(it),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.removeSpan(it)
                }
                binding.tvMsg.showIf(true)
                binding.tvMsg.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                binding.tvMsg.movementMethod = LinkMovementHelper.getInstance()
            }
        }

        imageUri?.run {
            binding.imageContent.showIf(true)
            binding.imageContent.loadUriImage(this)

            binding.imageContent.layoutParams?.run {
                // Sizing applies only when both dimensions are positive. The height is scaled with
                // integer math to keep the ratio: on a 1920 px screen a 1600x900 image gets w 1280
                // and h 900*1280/1600 = 720. The content layout's max height then becomes that
                // height.
                if (imageWidth > 0 && imageHeight > 0) {
                    // The image width, capped at two thirds of the screen width.
                    val w = imageWidth.coerceAtMost(
                        ScreenUtils.screenWidth() * 2 / 3
                    )
                    val h = imageHeight * w / imageWidth

                    width = w
                    height = h

                    binding.contentLayout.maxHeight = height
                }
            }

            binding.imageContent.setOnClickListener {
                if (autoDismiss) {
                    dialog?.dismiss()
                }
            }
        }

        binding.tvConfirm.showIf(confirmText.isNotNullOrBlank())
        confirmText?.run {
            binding.tvConfirm.text = this
        }
        binding.tvConfirm.setTextColor(confirmTextColor)
        // positiveAction runs before the dismissal, and it also runs when autoDismiss is false.
        binding.tvConfirm.setOnClickListener {
            positiveAction?.invoke()
            if (autoDismiss) {
                dialog?.dismiss()
            }
        }

        binding.tvCancel.showIf(cancelText.isNotNullOrBlank())
        cancelText?.run {
            binding.tvCancel.text = this
        }
        binding.tvCancel.setTextColor(cancelTextColor)
        binding.tvCancel.setOnClickListener {
            if (autoDismiss) {
                dialog?.dismiss()
            }
        }

        binding.tvCenter.showIf(centerText.isNotNullOrBlank())
        centerText?.run {
            binding.tvCenter.text = this
        }
        binding.tvCenter.setTextColor(centerTextColor)
        binding.tvCenter.setOnClickListener {
            if (autoDismiss) {
                dialog?.dismiss()
            }
        }

        binding.remind.showIf(checkBoxTips.isNotNullOrBlank())
        checkBoxTips?.run {
            binding.remind.text = this
        }
        // The listener is attached before the box is checked, so it also receives the initial
        // change to checked.
        binding.remind.setOnCheckedChangeListener(RemindCheckListener(this))
        binding.remind.isChecked = true

        // Kind 0 makes the listener dismiss this dialog only when autoDismiss is set.
        binding.ivSmallClose.setOnClickListener(DialogClickListener(0, this, dialog))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Writes the keys that onCreate reads, and they are only read back when the fragment has no
     * arguments; title and positiveAction are not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSafely("message", message)
        outState.putSafely("message_image", imageUri?.toString())
        outState.putSafely("imageW", imageWidth)
        outState.putSafely("imageH", imageHeight)
        outState.putSafely("confirmText", confirmText)
        outState.putSafely("cancelText", cancelText)
        outState.putSafely("centerText", centerText)
        outState.putSafely("confirmTextColor", confirmTextColor)
        outState.putSafely("cancelTextColor", cancelTextColor)
        outState.putSafely("autoDismiss", if (autoDismiss) 1 else 0)
        outState.putSafely("checkBoxTips", checkBoxTips)
        outState.putSafely("noBackground", if (noBackground) 1 else 0)
        outState.putSafely("cancelOutside", if (cancelOutside) 1 else 0)
        outState.putSafely("smallClose", if (smallClose) 1 else 0)
    }
}
