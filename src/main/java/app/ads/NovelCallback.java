package app.ads;

/** Gets the ad provider's novel data. */
public interface NovelCallback<T> {
}
