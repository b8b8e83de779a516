/*
 * Animates the given value to 1 when visible or 0 when hidden, then calls onAnimationEnd.
 */
package app.ui.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snackbarOpacityCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    targetVisible: Boolean,
    animationSpec: AnimationSpec<Float>,
    onAnimationEnd: () -> Unit
) {
    val targetValue = if (targetVisible) 1f else 0f
    animatable.animateTo(targetValue, animationSpec)
    // Skipped if animateTo is cancelled, since it then throws.
    onAnimationEnd()
}
