package com.mivorio.dev677622.app698797;

import android.app.Application;

/**
 * Stand-in for the push service's Application base: there is no push service here, so it adds
 * nothing to Application.
 */
public class AirBopApplication extends Application {
}
