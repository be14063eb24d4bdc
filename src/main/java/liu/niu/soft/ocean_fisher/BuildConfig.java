package liu.niu.soft.ocean_fisher;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
