package in.daldaza.discovery;

public final class BuildConfig {
    public static final String APPLICATION_ID = "in.daldaza.discovery";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "live";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.2";
}
