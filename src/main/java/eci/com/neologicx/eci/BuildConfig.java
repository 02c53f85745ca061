package eci.com.neologicx.eci;

/**
 * The build's flags, as Android's build would generate them; the Maven build makes release builds.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
