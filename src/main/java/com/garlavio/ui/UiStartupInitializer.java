/*
 * Implements a Jetpack App Startup initializer that does no setup: create returns Kotlin's Unit
 * singleton, and dependencies lists no other initializers to run first.
 */
package com.garlavio.ui;

import android.content.Context;

import java.util.List;

import androidx.startup.Initializer;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class UiStartupInitializer implements Initializer {

    /** 空实现 */
    @Override
    public final Object create(Context context) {
        return Unit.INSTANCE;
    }

    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }
}
