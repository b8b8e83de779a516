package app.ui.material

import app.ui.material.m0_2

suspend fun modalDrawerAnimationCoroutine2(drawerState: m0_2) {
    // Suspends until drawerState.a returns; nothing follows it.
    drawerState.a();
}
