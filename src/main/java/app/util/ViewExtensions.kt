package app.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.garlavio.ui.style.BackgroundStyle
import com.garlavio.ui.views.YYConstraintLayout
import com.garlavio.ui.views.YYFrameLayout
import com.garlavio.ui.views.YYLinearLayout
import views.ViewFinder

/**
 * Rounds the view's corners: the view is clipped to a rounded rectangle of its size, so a
 * background set afterwards (setBackgroundColor) keeps the round corners.
 */
fun View.setCornerRadius(radius: Float) {
    // This replaces any outline provider the view had. The outline uses the view's size at the
    // time it is requested, so it follows resizes.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipping, the outline would only shape the shadow and the content would keep square
    // corners.
    clipToOutline = true
}

/**
 * The fill colour of a YY view's own background (its corner radius, stroke and press style stay);
 * setting it redraws the background. Other views take it as a plain background colour.
 */
var View.solidBackgroundColor: Int
    get() = userBackground(this)?.normalColor ?: 0
    set(value) {
        val style = userBackground(this)
        if (style == null) {
            setBackgroundColor(value)
        } else {
            style.setSolidColor(value)
            // The style is changed in place, so it has to be applied again before the new colour
            // shows.
            ViewFinder.applyBackground(this, style)
        }
    }

/** A YY view's own background style (the one solidBackgroundColor fills). */
val View.userDefinedBackground: BackgroundStyle
    get() = userBackground(this)!!

/**
 * Only the three YY layouts have a style. Any other view gives null, which the !! in
 * userDefinedBackground turns into a NullPointerException.
 */
private fun userBackground(view: View): BackgroundStyle? = when (view) {
    is YYConstraintLayout -> view.userDefinedBackground.value as BackgroundStyle
    is YYFrameLayout -> view.userDefinedBackgroundLazy.value as BackgroundStyle
    is YYLinearLayout -> view.userDefinedBackgroundLazy.value as BackgroundStyle
    else -> null
}
