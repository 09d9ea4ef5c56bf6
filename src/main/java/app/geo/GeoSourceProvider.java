package app.geo;

/**
 * Supplies a geo source value and its type, and can request a refresh.
 */
public interface GeoSourceProvider {
    String getGeoSource();

    String getGeoSourceType();

    boolean isGeoSourceInitializedValue(String value);

    void triggerGeoSourceUpdate();
}
