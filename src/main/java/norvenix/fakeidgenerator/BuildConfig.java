package norvenix.fakeidgenerator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
