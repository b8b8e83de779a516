/*
 * Animates the given scale value to 1 when visible or 0.8 when hidden, suspending until the
 * animation ends or is cancelled.
 */
package app.ui.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snackbarScaleCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    targetVisible: Boolean,
    animationSpec: AnimationSpec<Float>
) {
    val targetValue = if (targetVisible) 1f else 0.8f
    animatable.animateTo(targetValue, animationSpec)
}
